/*
 * Shows channel rows in a RecyclerView, optionally filtered to one category, and marks the
 * selected channel's row. Filtering and selection changes replace the adapter state and then
 * rebind every row. Each bind fills in the number, name, category labels and logo, and sets the
 * click handler for that channel.
 */
package net.brabedor.tyvix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import net.brabedor.tyvix.R
import net.brabedor.tyvix.data.Channel

class ChannelAdapter(
    private val allChannels: List<Channel>,
    private val onChannelClick: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    /**
     * Starts out showing every channel. Each filter is taken from allChannels, never from the list
     * currently shown.
     */
    private var visibleChannels: List<Channel> = allChannels
    private var selectedSlug: String? = null

    fun submitCategory(category: String?) {
        // Passing null shows every channel again. The category match is exact and case-sensitive
        // against each channel's categories list.
        visibleChannels = if (category == null) allChannels
        else allChannels.filter { category in it.categories }
        notifyDataSetChanged()
    }

    fun setSelectedSlug(slug: String?) {
        // Returning early skips a full rebind when the selection has not changed.
        if (selectedSlug == slug) return
        selectedSlug = slug
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.itemChannelLogo)
        val number: TextView = itemView.findViewById(R.id.itemChannelNumber)
        val name: TextView = itemView.findViewById(R.id.itemChannelName)
        val category: TextView = itemView.findViewById(R.id.itemChannelCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_channel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = visibleChannels[position]
        // Pads to two digits: channel 7 shows "07", and 123 shows "123".
        holder.number.text = String.format("%02d", channel.number)
        holder.name.text = channel.name
        holder.category.text = CategoryLabels.labelsFor(channel.categories)
        // This is set on every bind, so a recycled row does not keep the previous channel's
        // highlight.
        holder.itemView.isSelected = channel.slug == selectedSlug

        // The listener is replaced on each bind, so a click always reports the channel now in this
        // row.
        holder.itemView.setOnClickListener { onChannelClick(channel) }

        // A blank URL cancels the row's earlier request and sets the placeholder directly, so a
        // recycled row never keeps or later gets the previous channel's logo. The placeholder also
        // covers loading and failed loads.
        if (channel.logoUrl.isNotBlank()) {
            holder.logo.load(channel.logoUrl) {
                placeholder(R.drawable.logo_placeholder)
                error(R.drawable.logo_placeholder)
            }
        } else {
            holder.logo.dispose()
            holder.logo.setImageResource(R.drawable.logo_placeholder)
        }

    }

    /**
     * Counts only the filtered channels, so positions index visibleChannels and not allChannels.
     */
    override fun getItemCount(): Int = visibleChannels.size
}
