/*
 * Single-argument handler whose kind picks one of three unrelated jobs on the captured value. It
 * can play a selected channel on the activity, render one element as text against a collection, or
 * set field w of a y1.f_2 to true.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import net.brabedor.tyvix.MainActivity;

import app.model.Channel;

public final class ResultHandler implements B2.l_2 {
    public final int kind;
    public final Object value;

    public ResultHandler(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object b(Object obj) {
        q2.h_2 unit = q2.h_2.a;
        Object target = this.value;
        switch (this.kind) {
            case 0:
                Channel channel = (Channel) obj;
                Intrinsics.checkNotNullParameter(channel, "selected");
                MainActivity mainActivity = (MainActivity) target;
                // indexOf uses equals. A channel not in channelList gives -1, and then nothing
                // plays and the drawer stays visible.
                int index = mainActivity.channelList.indexOf(channel);
                if (index != -1) {
                    mainActivity.playChannelAt(index);
                    mainActivity.getDrawerChannelList().setVisibility(View.GONE);
                }
                return unit;
            case 1:
                // An element that is the collection itself, by identity, is shown as (this
                // Collection). Any other element goes through String.valueOf.
                return obj == ((r2.c_2) target) ? "(this Collection)" : String.valueOf(obj);
            default:
                ((y1.f_2) target).w = true;
                return unit;
        }
    }
}
