package app.stream.ui;

import java.io.Serializable;
import java.util.Arrays;

import net.brabedor.tyvix.MainActivity;

/**
 * Receives download completion and progress on behalf of MainActivity.
 */
public final class DownloadProgressCallback implements B2.p_2, B2.q_2 {
    public final MainActivity activity;

    public DownloadProgressCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        boolean success = ((Boolean) obj).booleanValue();
        String error = (String) obj2;
        MainActivity mainActivity = this.activity;
        // The result is handed to the UI thread. A true success hides the loading UI; a false one
        // with an error shows it.
        mainActivity.runOnUiThread(new StreamErrorHandler(success, mainActivity, error));
        return q2.h_2.a;
    }

    @Override
    public void f(Serializable serializable, Object obj, Object obj2) {
        long downloadedBytes = (Long) serializable;
        long totalBytes = (Long) obj;
        int percent = (Integer) obj2;
        MainActivity mainActivity = this.activity;
        // A total of 0 or less means the size is unknown, so the bar becomes indeterminate and
        // only the downloaded amount is shown.
        if (totalBytes <= 0) {
            mainActivity.getPbUpdateDownload().setIndeterminate(true);
            String mbText = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(downloadedBytes / 1048576.0d)}, 1));
            mainActivity.getTvUpdateDownloadStatus().setText("Mengunduh: " + mbText + " MB");
            return;
        }
        mainActivity.getPbUpdateDownload().setIndeterminate(false);
        mainActivity.getPbUpdateDownload().setProgress(percent);
        // Example: 5,242,880 of 10,485,760 bytes shows "5.0 MB / 10.0 MB (50%)". %.1f uses the
        // default locale, so the separator may be a comma.
        String mbText2 = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(downloadedBytes / 1048576.0d)}, 1));
        String mbText3 = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(totalBytes / 1048576.0d)}, 1));
        mainActivity.getTvUpdateDownloadStatus().setText("Mengunduh: " + mbText2 + " MB / " + mbText3 + " MB (" + percent + "%)");
    }
}
