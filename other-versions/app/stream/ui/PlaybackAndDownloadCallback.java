/*
 * Callback object for MainActivity with two entry points. d takes a playing flag and an error text
 * and hands both to a StreamErrorHandler run on the UI thread. f takes downloaded bytes, total
 * bytes and a percent, and updates the update overlay's progress bar and status text.
 */
package app.stream.ui;

import java.io.Serializable;

import net.brabedor.tyvix.MainActivity;

/**
 * Receives the player's state and the update download's progress on behalf of MainActivity.
 */
public final class PlaybackAndDownloadCallback implements B2.p_2, B2.q_2 {
    public final MainActivity activity;

    public PlaybackAndDownloadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public Object d(Object obj, Object obj2) {
        boolean isPlaying = ((Boolean) obj).booleanValue();
        String error = (String) obj2;
        MainActivity mainActivity = this.activity;
        // The state is handed to the UI thread. Playing hides the loading UI; not playing with an
        // error shows it.
        mainActivity.runOnUiThread(new StreamErrorHandler(isPlaying, mainActivity, error));
        return q2.h_2.a;
    }

    @Override
    public void f(Serializable serializable, Object obj, Object obj2) {
        // The three values arrive untyped and are unboxed here. A wrong type throws
        // ClassCastException, and a null throws NullPointerException.
        long downloadedBytes = (Long) serializable;
        long totalBytes = (Long) obj;
        int percent = (Integer) obj2;
        MainActivity mainActivity = this.activity;
        // A total of zero or less is treated as unknown: the bar turns indeterminate and only the
        // downloaded amount is shown, for example 3145728 bytes as 3.0 MB.
        if (totalBytes <= 0) {
            mainActivity.getPbUpdateDownload().setIndeterminate(true);
            String downloadedMb = String.format("%.1f", downloadedBytes / 1048576.0d);
            mainActivity.getTvUpdateDownloadStatus().setText("Mengunduh: " + downloadedMb + " MB");
            return;
        }
        mainActivity.getPbUpdateDownload().setIndeterminate(false);
        mainActivity.getPbUpdateDownload().setProgress(percent);
        String downloadedMb = String.format("%.1f", downloadedBytes / 1048576.0d);
        String totalMb = String.format("%.1f", totalBytes / 1048576.0d);
        // Sizes use 1048576 bytes per MB and the default locale, so 5242880 of 10485760 bytes at
        // 50 shows 5.0 MB / 10.0 MB (50%). The percent is used as given and is not computed from
        // the byte counts.
        mainActivity.getTvUpdateDownloadStatus().setText("Mengunduh: " + downloadedMb + " MB / " + totalMb + " MB (" + percent + "%)");
    }
}
