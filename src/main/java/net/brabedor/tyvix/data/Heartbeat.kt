/*
 * Serializes device and playback state into the JSON heartbeat payload, normalizing device type
 * and channel.
 */
package net.brabedor.tyvix.data

import org.json.JSONObject

/**
 * Payload heartbeat.
 */
data class Heartbeat(
    val deviceId: String,
    val deviceType: String,
    val currentChannel: String,
    val version: String
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("device_id", deviceId)
        // Any device type other than exactly "tv" is sent as "mobile".
        put("device_type", if (deviceType == DEVICE_TYPE_TV) DEVICE_TYPE_TV else DEVICE_TYPE_MOBILE)
        // A blank channel is reported as "idle".
        put("current_channel", currentChannel.ifBlank { CHANNEL_IDLE })
        put("version", version)
    }

    companion object {
        const val DEVICE_TYPE_MOBILE = "mobile"
        const val DEVICE_TYPE_TV = "tv"
        const val CHANNEL_IDLE = "idle"
    }
}
