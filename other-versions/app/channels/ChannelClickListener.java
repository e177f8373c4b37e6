/*
 * Click handler bound to one channel; a click passes that channel to the owning adapter's listener
 * through onChannelSelected.
 */
package app.channels;

import android.view.View;

import app.model.Channel;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter adapter;
    public final Channel channel;

    public ChannelClickListener(ChannelAdapter channelAdapter, Channel channel) {
        this.adapter = channelAdapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onChannelSelected(this.channel);
    }
}
