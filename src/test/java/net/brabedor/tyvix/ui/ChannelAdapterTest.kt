/*
 * Drives ChannelAdapter by hand, with no RecyclerView: it sets a category filter and reads
 * itemCount, creates and binds a holder, and clicks its row.
 */
package net.brabedor.tyvix.ui

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import net.brabedor.tyvix.R
import net.brabedor.tyvix.data.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelAdapterTest {
    private val channels = listOf(
        Channel("1", "a", "A", 5, "", "", listOf("news")),
        Channel("2", "b", "B", 123, "", "", listOf("News", "sports")),
    )

    @Test
    fun categoryFilterIsExact() {
        val adapter = ChannelAdapter(channels) {}
        adapter.submitCategory("news")
        assertEquals(1, adapter.itemCount)
        // "news" matched only the first channel, not the one tagged "News", and "spo" matches
        // nothing, so the filter needs an exact, case-sensitive match.
        adapter.submitCategory("spo")
        assertEquals(0, adapter.itemCount)
        // Null clears the filter and shows every channel.
        adapter.submitCategory(null)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun rowsShowTheNumberAndTheSelection() {
        val clicked = mutableListOf<Channel>()
        val adapter = ChannelAdapter(channels) { clicked.add(it) }
        // Only the second channel was built with "b", so only row 1 should bind as selected.
        adapter.setSelectedSlug("b")
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.bindViewHolder(holder, 0)
        // The number is padded to two digits (5 gives "05"); 123 is shown as it is.
        assertEquals("05", holder.itemView.findViewById<TextView>(R.id.itemChannelNumber)!!.text)
        assertFalse(holder.itemView.isSelected)
        adapter.bindViewHolder(holder, 1)
        assertEquals("123", holder.number.text)
        assertTrue(holder.itemView.isSelected)
        // The click hands the adapter's callback the channel bound last.
        holder.itemView.performClick()
        assertEquals(listOf(channels[1]), clicked)
    }
}
