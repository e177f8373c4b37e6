package net.brabedor.tyvix.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import net.brabedor.tyvix.data.Heartbeat

object DeviceUtils {
    /**
     * True when the UI mode is television, as on Android TV boxes and sets.
     */
    fun isTv(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * The device's Android id, or "" on a device that has none.
     */
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * "tv" or "mobile", the two values a heartbeat carries.
     */
    fun deviceType(context: Context): String =
        if (isTv(context)) Heartbeat.DEVICE_TYPE_TV else Heartbeat.DEVICE_TYPE_MOBILE
}
