/*
 * Downloads the bytes at the URL, decodes them into a Bitmap and passes it to PromoImageLoader on
 * the main thread; any exception gives null instead.
 */
package app.stream.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchImage(url: String, activity: net.brabedor.tyvix.MainActivity) {
    val bmp = try {
        val b = app.download.HttpClientHolder.client().newCall(okhttp3.Request.Builder().url(url).build()).execute().body?.bytes()
        b?.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
    } catch (e: Exception) {
        null
    }
    withContext(Dispatchers.Main) { PromoImageLoader(bmp, activity) }
}
