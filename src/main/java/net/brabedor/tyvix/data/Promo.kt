/*
 * Models a promo notice, built from JSON or as an inactive placeholder, with a close-button label
 * that is never left blank.
 */
package net.brabedor.tyvix.data

import org.json.JSONObject

/**
 * Promo / notice.
 */
data class Promo(
    val active: Boolean,
    val title: String,
    val message: String,
    val imageUrl: String,
    val actionText: String
) {
    companion object {
        const val DEFAULT_ACTION_TEXT = "Tutup"

        /**
         * Placeholder for when no promo should be shown: empty texts, default button label.
         */
        fun inactive() = Promo(
            active = false,
            title = "",
            message = "",
            imageUrl = "",
            actionText = DEFAULT_ACTION_TEXT
        )

        /**
         * A missing action_text and a present but blank one both fall back to the default label.
         */
        fun fromJson(obj: JSONObject): Promo = Promo(
            active = obj.optBoolean("active", false),
            title = obj.optString("title", ""),
            message = obj.optString("message", ""),
            imageUrl = obj.optString("image_url", ""),
            actionText = obj.optString("action_text", DEFAULT_ACTION_TEXT)
                .ifBlank { DEFAULT_ACTION_TEXT }
        )
    }
}
