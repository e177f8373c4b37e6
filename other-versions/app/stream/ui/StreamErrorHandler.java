/*
 * Runs on the UI thread to turn a playback state into screen changes and, when playback failed,
 * into a rate-limited error report. A non-null error hides loading, shows a user-facing text
 * chosen from the error, and may send a report. The report depends on the last report time and
 * message stored on the activity; when allowed, a JSON body is built and passed to an
 * ErrorReportSender. A not-playing state with a null message does nothing.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.G_2;

import java.util.ArrayList;
import java.util.Locale;

import net.brabedor.tyvix.BuildConfig;
import net.brabedor.tyvix.MainActivity;
import net.brabedor.tyvix.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Channel;

public final class StreamErrorHandler implements Runnable {
    public final boolean isPlaying;
    public final MainActivity activity;
    public final String message;

    public StreamErrorHandler(boolean isPlaying, MainActivity mainActivity, String message) {
        this.isPlaying = isPlaying;
        this.activity = mainActivity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String errorText;
        Channel channel;
        MainActivity mainActivity = this.activity;
        // While playing, the loading UI and any pending auto-hide are cleared, and the offline
        // overlay is hidden.
        if (this.isPlaying) {
            View view = mainActivity.loadingIndicator;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                throw null;
            }
            view.setVisibility(View.GONE);
            mainActivity.autoHideHandler.removeCallbacks(mainActivity.autoHideTask);
            mainActivity.hideOfflineOverlay();
            return;
        }
        String str = this.message;
        // Not playing with no message leaves the screen unchanged.
        if (str != null) {
            View view2 = mainActivity.loadingIndicator;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                throw null;
            }
            view2.setVisibility(View.GONE);
            mainActivity.autoHideHandler.removeCallbacks(mainActivity.autoHideTask);
            // The message is lower-cased with Locale.ROOT, so the checks below do not depend on
            // the device language.
            String lowerCase = str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // The checks run in this order and the first that passes picks the text, so a message
            // passing both the connect and timeout checks shows the connection text.
            if (J2.f_2.C0(lowerCase, "unable to connect", false) || J2.f_2.C0(lowerCase, "connect", false)) {
                errorText = "Tidak dapat terhubung ke server siaran. Periksa koneksi internet Anda.";
            } else if (J2.f_2.C0(lowerCase, "timeout", false)) {
                errorText = "Koneksi ke server siaran habis waktu. Server mungkin sedang sibuk.";
            } else if (J2.f_2.C0(lowerCase, "404", false) || J2.f_2.C0(lowerCase, "not found", false)) {
                errorText = "Siaran tidak tersedia saat ini di server penyedia.";
            } else {
                String string = mainActivity.getString(R.string.desc_error_msg_slapiran);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                errorText = string;
            }
            // The error is shown before the report decision, so the screen updates even when the
            // report is skipped.
            mainActivity.showOfflineErrorForCurrent(errorText);
            long now = System.currentTimeMillis();
            // Report at most once a minute and never the same message twice in a row
            if (now - mainActivity.lastErrorReportTime < 60000L || str.equals(mainActivity.lastErrorReportMessage)) {
                return;
            }
            // Time and message are stored only when a report goes out. For example, after a report
            // at t, a different error at t+30000 is skipped, and one at t+61000 is sent.
            mainActivity.lastErrorReportTime = now;
            mainActivity.lastErrorReportMessage = str;
            // The report kind is tested on the original message in another order, timeout first. A
            // message passing both the connect and timeout checks is therefore shown with the
            // connection text but reported as timeout, and one passing none is reported as
            // playback.
            String kind = J2.f_2.C0(str, "timeout", true) ? "timeout" : (J2.f_2.C0(str, "404", false) || J2.f_2.C0(str, "not found", true)) ? "not_found" : J2.f_2.C0(str, "connect", true) ? "connect" : "playback";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("device_id", mainActivity.deviceId);
                jSONObject.put("version", BuildConfig.VERSION_NAME);
                ArrayList arrayList = mainActivity.channelList;
                // r2.f_2.H is read with currentChannelIndex, and when it yields null the channel
                // field is an empty string.
                channel = (Channel) r2.f_2.H(mainActivity.currentChannelIndex, arrayList);
                jSONObject.put("channel", channel != null ? channel.name : "");
                jSONObject.put("kind", kind);
                // The message goes through J2.f_2.S0 with 240 before it is put in the body.
                jSONObject.put("message", J2.f_2.S0(str, 240));
                androidx.lifecycle.o_2 scope = G_2.b(mainActivity);
                // The finished body goes to a new ErrorReportSender, which posts it, handed to
                // K2.u_2.j in the activity's scope with Q2.d_2.o.
                K2.u_2.j(scope, Q2.d_2.o, new ErrorReportSender(jSONObject, null), 2);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception leaves unchanged. The
        // RuntimeException return type only lets the caller write throw sneakyThrow(e), since the
        // method never returns.
        throw (T) thrown;
    }
}
