/*
 * Fills the activity's channel list from the captured channels only if nothing has been loaded
 * yet. a rebuilds the instance from its captures, and d chains a into e.
 */
package app.stream.ui;

import java.util.List;

import net.brabedor.tyvix.MainActivity;

public final class EmptyChannelsLoader extends v2.g_2 implements B2.p_2 {
    public final MainActivity this$0;
    public final List $channels;

    public EmptyChannelsLoader(List list, MainActivity mainActivity, t2.c_2 continuation) {
        super(continuation);
        this.this$0 = mainActivity;
        this.$channels = list;
    }

    @Override
    public final t2.c_2 a(Object obj, t2.c_2 continuation) {
        return new EmptyChannelsLoader(this.$channels, this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((EmptyChannelsLoader) a((K2.r_2) obj, (t2.c_2) obj2)).e(q2.h_2.a);
    }

    @Override
    public final Object e(Object obj) {
        j0.d_2.w(obj);
        MainActivity mainActivity = this.this$0;
        // When channelList already has entries, the captured list is dropped and the loading
        // indicator is left as it is, unlike the other loaders, which hide it on that path.
        if (mainActivity.channelList.isEmpty()) {
            MainActivity.populateChannels(mainActivity, this.$channels, true);
        }
        return q2.h_2.a;
    }
}
