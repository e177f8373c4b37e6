/*
 * Decides what the main screen shows after a channel fetch has failed, given the activity, a
 * cached channel list and the exception. The constructor captures all three. a builds a fresh copy
 * with the same captures and the given continuation, and d casts its arguments, goes through a and
 * then runs e. e does the work against the activity's channelList and loadingIndicator, the state
 * it shares with the other channel loaders.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;

import net.brabedor.tyvix.MainActivity;

public final class ChannelsFailureLoader extends v2.g_2 implements B2.p_2 {
    public final MainActivity this$0;
    public final List $cached;
    public final Exception $error;

    public ChannelsFailureLoader(MainActivity mainActivity, List list, Exception exc, t2.c_2 continuation) {
        super(continuation);
        this.this$0 = mainActivity;
        this.$cached = list;
        this.$error = exc;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new ChannelsFailureLoader(this.this$0, this.$cached, this.$error, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ChannelsFailureLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        MainActivity mainActivity = this.this$0;
        // A list already on screen wins: only the spinner is hidden, and neither the cache nor the
        // error is used.
        if (!mainActivity.channelList.isEmpty()) {
            View view = mainActivity.loadingIndicator;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                throw null;
            }
        } else {
            List list = this.$cached;
            // With nothing on screen, a non-empty cache is displayed in place of an error.
            if (!list.isEmpty()) {
                MainActivity.populateChannels(mainActivity, list, true);
            } else {
                View view2 = mainActivity.loadingIndicator;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                // Empty screen and empty cache: the exception's message is appended to the text,
                // and a null message shows as the word null.
                mainActivity.showOfflineError("Gagal memuat daftar saluran: " + this.$error.getMessage());
            }
        }
        return q2.h_2.a;
    }
}
