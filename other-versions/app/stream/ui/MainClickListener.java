/*
 * Click handler for the main activity's buttons, where the action code given at construction picks
 * what a click does. Code 0 starts or installs an app update, and 1 and the default dismiss the
 * update overlay. Codes 2 and 3 leave the offline overlay and retry, 4 retries off TV, and 5 to 8
 * close the promo or exit overlays. The activity's isDownloadingUpdate and pendingUpdateInfo are
 * shared by these branches, so codes 0, 1 and the default do nothing while a download is running.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import app.model.AppVersionInfo;
import app.util.ViewUtils;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.G_2;

import net.brabedor.tyvix.MainActivity;
import net.brabedor.tyvix.R;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "<this>");
                AppVersionInfo appVersionInfo = activity.pendingUpdateInfo;
                // With no pending update info, or while a download is running, the click is
                // ignored, so a second tap during a download starts nothing.
                if (appVersionInfo == null || activity.isDownloadingUpdate) {
                    return;
                }
                if (activity.getUpdateManager().isUpdateDownloaded(appVersionInfo)) {
                    // An already downloaded file is installed directly. A false result from
                    // installUpdate is reported with a short toast and nothing else changes.
                    if (activity.getUpdateManager().installUpdate(activity.getUpdateManager().getUpdateFile(appVersionInfo.latestVersion))) {
                        return;
                    }
                    Toast.makeText(activity, "Gagal membuka installer paket Android.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is set first so that the guards above, in code 1 and in the default
                // branch, stop further clicks. Both update buttons are also disabled while the
                // progress area appears.
                activity.isDownloadingUpdate = true;
                activity.getBtnUpdateDownload().setEnabled(false);
                activity.getBtnUpdateDownload().setText(activity.getString(R.string.desc_mengunduh____));
                activity.getBtnUpdateLater().setEnabled(false);
                View view2 = activity.updateProgressContainer;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("updateProgressContainer");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                // The bar starts determinate at 0. PlaybackAndDownloadCallback switches it to
                // indeterminate if the total size is unknown.
                activity.getPbUpdateDownload().setIndeterminate(false);
                activity.getPbUpdateDownload().setProgress(0);
                activity.getTvUpdateDownloadStatus().setText("Menghubungkan ke server...");
                androidx.lifecycle.o_2 scope = G_2.b(activity);
                // DownloadUpdateCoroutine receives the activity twice and the captured version
                // info, and is handed to K2.u_2.j with the activity's scope from G_2.b.
                K2.u_2.j(scope, O2.n_2.a, new DownloadUpdateCoroutine(activity, appVersionInfo, activity, null), 2);
                return;
            case 1:
                if (activity.isDownloadingUpdate) {
                    return;
                }
                AppVersionInfo appVersionInfo2 = activity.pendingUpdateInfo;
                // A forced update keeps the overlay up for this button. Only an optional update,
                // or missing info, hides it.
                if (appVersionInfo2 == null || !appVersionInfo2.forceUpdate) {
                    ViewUtils.hideUpdateOverlay(activity);
                    return;
                }
                return;
            case 2:
                activity.hideOfflineOverlay();
                // With no channels loaded, the list is fetched again. Otherwise the channel at
                // currentChannelIndex is replayed.
                if (activity.channelList.isEmpty()) {
                    activity.loadChannels();
                    return;
                } else {
                    activity.playChannelAt(activity.currentChannelIndex);
                    return;
                }
            case 3:
                activity.hideOfflineOverlay();
                if (activity.channelList.isEmpty()) {
                    activity.loadChannels();
                    return;
                } else {
                    // Same as code 2, except that with an existing list retryPlayback is used
                    // instead of replaying by index.
                    activity.retryPlayback();
                    return;
                }
            case 4:
                // On a television device this click does nothing.
                if (activity.isTelevision) {
                    return;
                }
                activity.retryPlayback();
                return;
            case 5:
                activity.hidePromoOverlay();
                return;
            case 6:
                activity.hideExitOverlay();
                return;
            case 7:
                activity.hideExitOverlay();
                // The exit overlay is hidden before finish closes the activity.
                activity.finish();
                return;
            case 8:
                activity.hideExitOverlay();
                return;
            default:
                // Unlike code 1, this branch hides the overlay even for a forced update, and stops
                // only while a download runs.
                if (activity.isDownloadingUpdate) {
                    return;
                }
                ViewUtils.hideUpdateOverlay(activity);
                return;
        }
    }
}
