/*
 * Applies a fresh channel list to the activity when it differs from the one on screen, and
 * otherwise only hides the loading indicator. As in the other loaders, a rebuilds the instance
 * with the same captures, and d runs a followed by e.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;

import net.brabedor.tyvix.MainActivity;

public final class ChannelsUpdateLoader extends v2.g_2 implements B2.p_2 {
    public final List $fresh;
    public final MainActivity this$0;

    public ChannelsUpdateLoader(List list, MainActivity mainActivity, t2.c_2 continuation) {
        super(continuation);
        this.$fresh = list;
        this.this$0 = mainActivity;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new ChannelsUpdateLoader(this.$fresh, this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ChannelsUpdateLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        MainActivity mainActivity = this.this$0;
        List list = this.$fresh;
        // List.equals compares element by element in order, so the same channels in a new order
        // still count as a change and are populated.
        if (!list.equals(mainActivity.channelList)) {
            // The last argument is evaluated before populateChannels runs, so it tells whether the
            // screen was empty before this update.
            MainActivity.populateChannels(mainActivity, list, mainActivity.channelList.isEmpty());
        } else {
            View view = mainActivity.loadingIndicator;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                throw null;
            }
        }
        return q2.h_2.a;
    }
}
