/*
 * Under Robolectric's television qualifier, DeviceUtils reports a TV, the device type "tv" and an
 * empty device id.
 */
package net.brabedor.tyvix.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {
    @Test
    @Config(qualifiers = "television")
    fun televisionIsATv() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(DeviceUtils.isTv(app))
        assertEquals("tv", DeviceUtils.deviceType(app))
        assertEquals("", DeviceUtils.deviceId(app))
    }
}
