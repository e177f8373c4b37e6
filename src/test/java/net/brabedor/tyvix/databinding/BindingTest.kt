package net.brabedor.tyvix.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import net.brabedor.tyvix.MainActivity
import net.brabedor.tyvix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
    private val inflater = activity.layoutInflater

    @Test
    fun layoutsBindEveryView() {
        val main = ActivityMainBinding.inflate(inflater)
        assertSame(main.root, main.rootContainer)
        assertEquals(R.id.updateProgressContainer, main.updateProgressContainer.id)
        val parent = LinearLayout(activity)
        val row = ItemChannelBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), row.root)
        assertEquals(R.id.itemChannelNumber, row.itemChannelNumber.id)
        assertTrue(ItemCategoryChipBinding.inflate(inflater).root.isCheckable)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val error = runCatching { ActivityMainBinding.bind(FrameLayout(activity)) }.exceptionOrNull()!!
        assertEquals("Missing required view with ID: net.brabedor.tyvix:id/btnCancelExit", error.message)
    }
}
