package net.brabedor.tyvix

import android.os.Looper
import androidx.core.content.FileProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** A hub on this machine for one test: it answers the routes the test gives and records requests. */
class TestHub : Dispatcher() {
    val server = MockWebServer()
    val routes = mutableMapOf<String, () -> MockResponse>()
    val paths = CopyOnWriteArrayList<String>()
    val heartbeats = CopyOnWriteArrayList<JSONObject>()

    init {
        server.dispatcher = this
        server.start()
        System.setProperty("tyvix.hub", url("/api/v1"))
        // FileProvider keeps the first test's folders in a static cache; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    fun url(path: String): String = server.url(path).toString().trimEnd('/')

    fun json(path: String, body: Any) {
        routes["/api/v1/$path"] = { MockResponse().setBody(body.toString()) }
    }

    /** Serves a file of the hub stand-in's sample data at the same path. */
    fun sample(path: String) {
        routes["/$path"] = { MockResponse().setBody(Buffer().write(File("stubs/hub/sample/$path").readBytes())) }
    }

    fun channel(number: Int, slug: String, vararg categories: String, stream: String = "streams/$slug/index.m3u8") =
        JSONObject().put("slug", slug).put("name", "Name $slug").put("number", number)
            .put("stream_url", url("/$stream")).put("categories", org.json.JSONArray(categories.toList()))

    override fun dispatch(request: RecordedRequest): MockResponse {
        paths.add(request.path!!)
        if (request.path == "/api/v1/heartbeat") heartbeats.add(JSONObject(request.body.readUtf8()))
        return routes[request.path]?.invoke() ?: MockResponse().setResponseCode(404)
    }

    fun close() = server.shutdown()
}

/** Runs the main looper in step with real time until the condition holds. */
fun waitFor(timeoutMs: Long = 8_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
