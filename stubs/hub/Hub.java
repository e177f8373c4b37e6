/*
 * Stand-in for the app's hub server (and the hosts the hub's data points at: channel logos,
 * HLS streams, the promo image, the update APK), for local runs and tests.
 *
 * Run:  java stubs/hub/Hub.java PORT DATA_DIR      (plain JDK 17, single-file source launch;
 *       PORT 0 picks a free port). Binds 127.0.0.1 only.
 *
 *   GET  /api/v1/channels      -> DATA_DIR/channels.json
 *   GET  /api/v1/promo/active  -> DATA_DIR/promo.json
 *   GET  /api/v1/version       -> DATA_DIR/version.json
 *   POST /api/v1/heartbeat     -> prints "heartbeat: <body>" to stdout, answers 200 "{}"
 *   GET  /any/other/path       -> DATA_DIR/any/other/path (404 if missing, 400 for '..')
 *
 * In every .json file served, the placeholder {base} becomes http://127.0.0.1:PORT, so the
 * data can point back at this hub whatever port it runs on. The app's HUB is {base}/api/v1.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.Executors;

public class Hub {
    static final Map<String, String> API = Map.of(
            "/api/v1/channels", "channels.json",
            "/api/v1/promo/active", "promo.json",
            "/api/v1/version", "version.json");

    static Path root;
    static String base;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java Hub.java PORT DATA_DIR");
            System.exit(2);
        }
        root = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", Hub::handle);
        server.setExecutor(Executors.newCachedThreadPool()); // player and image loader fetch in parallel
        server.start();
        System.out.println("hub: serving " + root + " at " + base + "/api/v1");
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath(); // decoded, so %2e%2e is caught too
            if (method.equals("POST") && path.equals("/api/v1/heartbeat")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("heartbeat: " + body);
                System.out.flush();
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!method.equals("GET")) {
                send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = API.getOrDefault(path, path.replaceFirst("^/+", ""));
            Path file = root.resolve(rel).normalize();
            if (path.contains("..") || path.contains("\\") || !file.startsWith(root)) {
                send(ex, 400, "text/plain", "bad path\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = contentType(file.getFileName().toString());
            byte[] body = Files.readAllBytes(file);
            if (type.startsWith("application/json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, type, body);
        }
    }

    /** Sends the body with its Content-Length, so a download's size is known. */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "json" -> "application/json; charset=utf-8";
            case "png" -> "image/png";
            case "m3u8" -> "application/vnd.apple.mpegurl";
            case "ts" -> "video/mp2t";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
    }
}
