package net.brabedor.tyvix.data

import org.json.JSONObject

/**
 * Represents a live TV channel.
 *
 * @property id          Unique channel ID.
 * @property slug        URL-friendly channel identifier.
 * @property name        Display name of the channel.
 * @property number      Channel number for ordering.
 * @property logoUrl     URL to the channel logo image.
 * @property streamUrl   Stream URL for playback.
 * @property categories  List of category slugs this channel belongs to.
 */
data class Channel(
    val id: String,
    val slug: String,
    val name: String,
    val number: Int,
    val logoUrl: String,
    val streamUrl: String,
    val categories: List<String>
) {
    companion object {
        /**
         * Parses a [Channel] from a [JSONObject].
         * Handles missing fields gracefully with sensible defaults.
         */
        fun fromJson(obj: JSONObject): Channel {
            // A missing or non-array "categories" field gives an empty list, never null.
            val categoriesArray = obj.optJSONArray("categories")
            val categories = mutableListOf<String>()
            if (categoriesArray != null) {
                for (i in 0 until categoriesArray.length()) {
                    categories.add(categoriesArray.getString(i))
                }
            }

            // Only name has a non-empty default. A channel without id, slug, logo_url or
            // stream_url still parses, with those fields empty and number 0, so an empty streamUrl
            // can reach callers.
            return Channel(
                id = obj.optString("id", ""),
                slug = obj.optString("slug", ""),
                name = obj.optString("name", "Unknown Channel"),
                number = obj.optInt("number", 0),
                logoUrl = obj.optString("logo_url", ""),
                streamUrl = obj.optString("stream_url", ""),
                categories = categories
            )
        }
    }
}
