/*
 * Downloads the update APK on the IO dispatcher into a temporary file under cache/updates and
 * reports progress on the main thread. When the download finishes, the temporary file is renamed
 * to the permanent path from getLocalApkFile. Errors are returned as Result.failure instead of
 * being thrown.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brabedor.tyvix.data.AppVersionInfo
import net.brabedor.tyvix.util.UpdateManager
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

suspend fun UpdateManager.downloadUpdate(versionInfo: AppVersionInfo, progressCallback: (Long, Long, Int) -> Unit): Result<File> = withContext(Dispatchers.IO) {
    val permanentFile = getLocalApkFile(versionInfo.latestVersion)
    
    // Folder cache temporer khusus updater
    val updatesDir = File(context.cacheDir, "updates")
    if (!updatesDir.exists()) updatesDir.mkdirs()
    
    // The temporary name comes only from the version, so a later download of the same version
    // reuses this path and FileOutputStream truncates any leftover file.
    val tempFile = File(updatesDir, "tyvix-v${versionInfo.latestVersion}.tmp")
    
    try {
        val request = Request.Builder()
            .url(versionInfo.downloadUrl)
            .header("User-Agent", "Tyvix-App-Updater")
            .build()
            
        val response = client.newCall(request).execute()
        // A non-2xx response is closed at once and reported as a failure with its status code and
        // reason text.
        if (response.code !in 200..299) {
            response.close()
            return@withContext Result.failure(Exception("HTTP ${response.code}: ${response.message}"))
        }
        
        val body = response.body ?: return@withContext Result.failure(Exception("Empty response body"))
        // contentLength is -1 when the server does not send a length, and that value is passed to
        // the callback unchanged.
        val contentLength = body.contentLength()
        
        body.source().inputStream().use { inputStream ->
            FileOutputStream(tempFile).use { outputStream ->
                val buffer = ByteArray(16384)
                var bytesRead: Int
                var totalBytesRead = 0L
                var lastPercent = -1
                
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    
                    // For example, 5,000,000 bytes read of 20,000,000 gives 25. coerceAtMost keeps
                    // the value at 100 or below if the body is longer than its declared length.
                    val currentPercent = if (contentLength > 0) {
                        ((totalBytesRead * 100) / contentLength).toInt().coerceAtMost(100)
                    } else -1
                    
                    // With a known length, the callback fires only when the whole percent changes,
                    // so it runs at most about 101 times. With an unknown length, it fires after
                    // every chunk with the percent set to -1.
                    if (contentLength <= 0 || currentPercent != lastPercent) {
                        // Each report suspends the read loop until the callback has run on the
                        // main thread, where it can update views.
                        withContext(Dispatchers.Main) {
                            progressCallback(totalBytesRead, contentLength, currentPercent)
                        }
                        lastPercent = currentPercent
                    }
                }
                
                outputStream.flush()
            }
        }
        
        if (tempFile.exists()) {
            // Pindahkan file sementara ke lokasi permanen
            if (permanentFile.exists()) permanentFile.delete()
            if (!tempFile.renameTo(permanentFile)) {
                return@withContext Result.failure(Exception("Gagal memindahkan file unduhan ke lokasi permanen"))
            }
            Result.success(permanentFile)
        } else {
            Result.failure(Exception("File unduhan sementara tidak ditemukan"))
        }
    } catch (e: Exception) {
        // On any exception, the partially written temporary file is removed before the failure is
        // returned.
        if (tempFile.exists()) tempFile.delete()
        Result.failure(e)
    }
}
