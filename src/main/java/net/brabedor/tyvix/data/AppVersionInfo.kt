/*
 * Parses update metadata from a raw JSON string and compares its version code with the installed
 * one to decide whether a newer build exists.
 */
package net.brabedor.tyvix.data

import org.json.JSONObject

/**
 * Metadata versi terbaru aplikasi.
 */
data class AppVersionInfo(
    val latestVersion: String,
    val latestVersionCode: Int,
    val downloadUrl: String,
    val changelog: String,
    val forceUpdate: Boolean
) {
    /**
     * A code of zero or below never counts as newer, so a missing latest_version_code (parsed as
     * 0) reports no update; e.g. 5 against local 4 is true, 0 against -1 is false.
     */
    fun isNewerThan(localVersionCode: Int): Boolean =
        latestVersionCode > localVersionCode && latestVersionCode > 0

    companion object {
        fun fromJson(raw: String?): AppVersionInfo? {
            // Null or whitespace-only input, like malformed JSON below, yields null instead of an
            // object.
            if (raw.isNullOrBlank()) return null
            return try {
                val json = JSONObject(raw)
                AppVersionInfo(
                    latestVersion = json.optString("latest_version", ""),
                    latestVersionCode = json.optInt("latest_version_code", 0),
                    downloadUrl = json.optString("download_url", ""),
                    changelog = json.optString("changelog", ""),
                    forceUpdate = json.optBoolean("force_update", false)
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
