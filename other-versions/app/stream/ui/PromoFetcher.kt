/*
 * Requests the active promo as JSON, maps it to a Promo and passes it to PromoBannerLoader on the
 * main thread, or passes null when the request or JSON parsing throws.
 */
package app.stream.ui

import app.model.Promo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun fetchPromo(activity: net.brabedor.tyvix.MainActivity) {
    val request = okhttp3.Request.Builder().url("https://api.example/api/v1/promo/active").build()
    val promo = try {
        val o = JSONObject(
            app.download.HttpClientHolder.client()
                .newCall(request)
                .execute().body?.string().orEmpty(),
        )
        // Missing fields fall back to false or an empty string, and a missing or blank action_text
        // falls back to the default label.
        Promo(
            active = o.optBoolean("active", false),
            title = o.optString("title", ""),
            message = o.optString("message", ""),
            imageUrl = o.optString("image_url", ""),
            actionText = o.optString("action_text", "Tutup").takeUnless { it.isBlank() } ?: "Tutup",
        )
    } catch (e: Exception) {
        null
    }
    withContext(Dispatchers.Main) { PromoBannerLoader(promo, activity) }
}
