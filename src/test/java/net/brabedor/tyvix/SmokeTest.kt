package net.brabedor.tyvix

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        System.setProperty("tyvix.hub", "http://127.0.0.1:1/api/v1")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("v1.0.4", activity.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
    }
}
