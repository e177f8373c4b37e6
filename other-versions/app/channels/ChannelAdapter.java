/*
 * Binds a list of channels to list rows: a() reports the row count, d() inflates an item_channel
 * view into a ChannelViewHolder, and c() fills a holder for one position. Rows come from
 * visibleChannels, which starts as the same list object as allChannels. The row whose id equals
 * selectedId is marked selected, and a click on any row goes through ChannelClickListener to
 * listener. Logos load from each channel's logoUrl, with a placeholder drawable.
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;

import F1.h_2;

import J2.f_2;

import app.model.Channel;

import app.stream.ui.FocusChangeListener;
import app.stream.ui.ResultHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import p1.W_2;
import p1.x_2;

import r2.g_2;

public final class ChannelAdapter extends x_2 {
    /**
     * The constructor rejects a null list; visibleChannels begins as this same reference, so both
     * fields see the same contents until visibleChannels is reassigned.
     */
    public final ArrayList allChannels;
    public final ResultHandler listener;
    /**
     * Compared with each channel's id during binding; a null value matches no row, so nothing is
     * shown as selected.
     */
    public String selectedId;
    public List visibleChannels;

    public ChannelAdapter(ArrayList allChannels, ResultHandler listener) {
        Intrinsics.checkNotNullParameter(allChannels, "allChannels");
        this.allChannels = allChannels;
        this.listener = listener;
        this.visibleChannels = allChannels;
    }

    @Override
    public final int a() {
        return this.visibleChannels.size();
    }

    @Override
    public final void c(W_2 holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        Channel channel = (Channel) this.visibleChannels.get(position);
        boolean isLast = position == g_2.B(this.visibleChannels);
        // A one-item list always gets list_single, even though its only row is also row 0;
        // otherwise row 0 gets list_top, the row flagged isLast gets list_bottom and the rest get
        // list_middle, so with three rows, row 0 is list_top and row 1 is list_middle.
        int background = this.visibleChannels.size() == 1 ? R.drawable.list_single : position == 0 ? R.drawable.list_top : isLast ? R.drawable.list_bottom : R.drawable.list_middle;
        View view = channelViewHolder.a;
        view.setBackgroundResource(background);
        // The last row shows no divider.
        channelViewHolder.dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        channelViewHolder.numberView.setText(String.format("%02d", channel.number));
        channelViewHolder.nameView.setText(channel.name);
        channelViewHolder.categoryView.setText(ChannelLabels.joinLabels(channel.categories));
        // Selection drives both the view's selected state and selectedView's visibility, so the
        // two stay in step on every rebind.
        boolean isSelected = channel.id.equals(this.selectedId);
        view.setSelected(isSelected);
        channelViewHolder.selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind, so a reused view never keeps the click target of
        // the channel it showed before.
        view.setOnFocusChangeListener(new FocusChangeListener(1));
        view.setOnClickListener(new ChannelClickListener(this, channel));
        String logoUrl = channel.logoUrl;
        // The logo is loaded from logoUrl. When f_2.K0 is true, the placeholder is set and no
        // load request is made.
        boolean noImage = f_2.K0(logoUrl);
        ImageView imageView = channelViewHolder.logo;
        if (noImage) {
            imageView.setImageResource(R.drawable.placeholder_tv_logo);
            return;
        }
        w1.i_2 imageLoader = w1.a_2.a(imageView.getContext());
        h_2 requestBuilder = new h_2(imageView.getContext());
        requestBuilder.c = logoUrl;
        requestBuilder.d = new H1.a_2(imageView);
        requestBuilder.m = null;
        requestBuilder.n = null;
        requestBuilder.o = null;
        // Both placeholder fields use placeholder_tv_logo, the same drawable shown when no load is
        // made.
        requestBuilder.k = R.drawable.placeholder_tv_logo;
        requestBuilder.l = R.drawable.placeholder_tv_logo;
        imageLoader.b(requestBuilder.a());
    }

    @Override
    public final W_2 d(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so the row comes back unattached, while the parent still supplies
        // its layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new ChannelViewHolder(inflate);
    }
}
