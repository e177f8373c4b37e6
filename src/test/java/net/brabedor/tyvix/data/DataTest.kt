package net.brabedor.tyvix.data

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @Test
    fun channelDefaults() {
        val channel = Channel.fromJson(JSONObject("""{"categories": "news"}"""))
        assertEquals(Channel("", "", "Unknown Channel", 0, "", "", emptyList()), channel)
    }

    @Test
    fun appVersionInfoParsing() {
        assertNull(AppVersionInfo.fromJson(null))
        assertNull(AppVersionInfo.fromJson("  "))
        assertNull(AppVersionInfo.fromJson("{not json"))
        val partial = AppVersionInfo.fromJson("""{"latest_version": "1.0.6"}""")!!
        assertEquals(AppVersionInfo("1.0.6", 0, "", "", false), partial)
        assertFalse(partial.isNewerThan(-1))
        val info = AppVersionInfo.fromJson("""{"latest_version_code": 6, "force_update": true}""")!!
        assertTrue(info.forceUpdate)
        assertTrue(info.isNewerThan(5))
        assertFalse(info.isNewerThan(6))
    }

    @Test
    fun promoBlankActionTextFallsBack() {
        assertEquals("Tutup", Promo.fromJson(JSONObject("""{"active": true, "action_text": "  "}""")).actionText)
        assertEquals(Promo.inactive(), Promo.fromJson(JSONObject("{}")))
    }

    @Test
    fun heartbeatJson() {
        assertEquals(
            """{"device_id":"d","device_type":"mobile","current_channel":"idle","version":"1.0.4"}""",
            Heartbeat("d", "phone", " ", "1.0.4").toJson().toString()
        )
        assertEquals("tv", Heartbeat("d", "tv", "news", "1").toJson().getString("device_type"))
    }
}
