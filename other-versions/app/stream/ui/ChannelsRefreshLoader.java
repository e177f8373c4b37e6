/*
 * Shows a freshly fetched channel list only when the activity has none yet, and otherwise just
 * clears the loading indicator. a copies the captured list and activity onto a new instance, d
 * runs a and then e, and e reads the activity's channelList to choose.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;

import net.brabedor.tyvix.MainActivity;

public final class ChannelsRefreshLoader extends v2.g_2 implements B2.p_2 {
    public final MainActivity this$0;
    public final List $channels;

    public ChannelsRefreshLoader(List list, MainActivity mainActivity, t2.c_2 continuation) {
        super(continuation);
        this.this$0 = mainActivity;
        this.$channels = list;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new ChannelsRefreshLoader(this.$channels, this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ChannelsRefreshLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        MainActivity mainActivity = this.this$0;
        List list = this.$channels;
        // Populating needs both an empty current list and a non-empty new one. With 0 shown and 5
        // new it populates, but 3 shown and 5 new, or 0 and 0, only hides the spinner, so an
        // existing list is never replaced here.
        if (!mainActivity.channelList.isEmpty() || list.isEmpty()) {
            View view = mainActivity.loadingIndicator;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingIndicator");
                throw null;
            }
        } else {
            MainActivity.populateChannels(mainActivity, list, true);
        }
        return q2.h_2.a;
    }
}
