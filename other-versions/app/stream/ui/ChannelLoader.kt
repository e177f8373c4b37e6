/*
 * Shows cached channels first, then asks the server whether they are still current. Any cached
 * channels that parse are handed to ChannelsCacheLoader on the main thread before the request goes
 * out. A 304 reply passes the cached list to ChannelsRefreshLoader. A 2xx body is saved with its
 * ETag, parsed and given to ChannelsUpdateLoader. Any other status or exception reaches
 * ChannelsFailureLoader together with the cached list.
 */
package app.stream.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadChannels(context: Context, activity: net.brabedor.tyvix.MainActivity) {
    // The ETag is only used when a non-blank cached body exists and parses to channels
    val cached = java.io.File(context.filesDir, "channels-cache.json").takeIf { it.isFile }?.let { f ->
        val text = runCatching { f.readText() }.getOrNull()?.takeIf { it.isNotBlank() }
        text?.let { body ->
            val etag = runCatching { java.io.File(context.filesDir, "channels-cache.etag").takeIf { it.isFile }?.readText()?.trim() }.getOrNull()?.takeIf { it.isNotEmpty() }
            body to etag
        }
    }
    // A parse failure gives an empty list, so a corrupt cache is treated like no cache and no
    // If-None-Match header is sent.
    val cachedChannels = cached?.let { runCatching { net.brabedor.tyvix.MainActivity.parseChannels(activity, it.first) }.getOrDefault(emptyList()) }.orEmpty()
    // Show the cached channels first, then revalidate them with the server
    if (cachedChannels.isNotEmpty()) {
        withContext(Dispatchers.Main) { ChannelsCacheLoader(cachedChannels, activity) }
    }
    val req = okhttp3.Request.Builder().url("https://api.example/api/v1/channels")
    cached?.second?.takeIf { cachedChannels.isNotEmpty() }?.let { req.header("If-None-Match", it) }
    try {
        app.download.HttpClientHolder.client().newCall(req.build()).execute().use { resp ->
            if (resp.code == 304) {
                withContext(Dispatchers.Main) {
                    ChannelsRefreshLoader(cachedChannels, activity)
                }
                return@use
            }
            // Turning non-2xx codes into an IOException sends them through the catch below to the
            // failure path.
            if (resp.code !in 200..299) throw java.io.IOException("HTTP ${resp.code}")
            val body = resp.body?.string().orEmpty()
            util.ViewUtils.saveChannelsCache(context, body, resp.header("ETag"))
            val fresh = net.brabedor.tyvix.MainActivity.parseChannels(activity, body)
            withContext(Dispatchers.Main) { ChannelsUpdateLoader(fresh, activity) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { ChannelsFailureLoader(activity, cachedChannels, e) }
    }
}
