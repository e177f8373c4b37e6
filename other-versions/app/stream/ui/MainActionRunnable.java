/*
 * Runnable that performs one small main-screen task chosen by the action code, mostly moving focus
 * to a button and redrawing its focus effect. PromoBannerLoader posts it with code 0 on the promo
 * button. Code 0 handles the promo button, 1 checks the player, 2 hides the info banner, 3 focuses
 * cancel-exit, 4 and 5 focus retry, 6 focuses the first channel row, and any other code focuses
 * update download.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import app.util.ViewUtils;

import net.brabedor.tyvix.MainActivity;
import net.brabedor.tyvix.R;

import p1.W_2;

public final class MainActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActionRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                View view = activity.promoActionButton;
                if (view != null) {
                    view.requestFocus();
                    Button button = activity.promoActionButton;
                    if (button != null) {
                        ViewUtils.updateFocusEffect(button);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("promoActionButton");
                        throw null;
                    }
                }
                // A null promoActionButton means the property was never set. Intrinsics then
                // throws, and the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("promoActionButton");
                throw null;
            case 1:
                // When getPlayer().D() returns false, the generic error string is shown for the
                // current channel. When it returns true, the screen is left as it is.
                if (!activity.getPlayer().D()) {
                    String string = activity.getString(R.string.desc_error_msg_slapiran);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showOfflineErrorForCurrent(string);
                    return;
                }
                return;
            case 2:
                View view2 = activity.tvInfoBanner;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvInfoBanner");
                    throw null;
                }
            case 3:
                activity.getBtnCancelExit().requestFocus();
                ViewUtils.updateFocusEffect(activity.getBtnCancelExit());
                return;
            case 4:
                activity.getBtnRetryPlayback().requestFocus();
                ViewUtils.updateFocusEffect(activity.getBtnRetryPlayback());
                return;
            case 5:
                activity.getBtnRetryPlayback().requestFocus();
                ViewUtils.updateFocusEffect(activity.getBtnRetryPlayback());
                return;
            case 6:
                // e0 receives 0 before H(0) is read. If the holder or its field a is null, the run
                // ends with nothing focused and no exception.
                activity.getRecyclerViewChannels().e0(0);
                W_2 viewHolder = activity.getRecyclerViewChannels().H(0);
                if (viewHolder == null || (view = viewHolder.a) == null) {
                    return;
                }
                view.requestFocus();
                return;
            default:
                // Every code above 6, and any negative code, lands here.
                activity.getBtnUpdateDownload().requestFocus();
                ViewUtils.updateFocusEffect(activity.getBtnUpdateDownload());
                return;
        }
    }
}
