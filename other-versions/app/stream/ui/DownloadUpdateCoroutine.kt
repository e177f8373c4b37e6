/*
 * Downloads an app update, then resets the update controls and shows the result. Both outcomes
 * re-enable the buttons. A successful download fills the progress bar, relabels the button and
 * tries to open the installer. A failed download resets the progress bar and shows the error both
 * inline and as a toast.
 */
package app.stream.ui

import android.widget.Toast
import app.model.AppVersionInfo
import net.brabedor.tyvix.MainActivity
import net.brabedor.tyvix.R

suspend fun MainActivity.downloadUpdateCoroutine(versionInfo: AppVersionInfo, activity: MainActivity) {
    val result = updateManager.downloadUpdate(versionInfo, PlaybackAndDownloadCallback(this))

    // These resets run before the result is checked, so the buttons become usable again whether
    // the download succeeded or failed.
    isDownloadingUpdate = false
    btnUpdateLater.isEnabled = true
    btnUpdateDownload.isEnabled = true

    if (result.isSuccess) {
        val file = result.getOrThrow()
        pbUpdateDownload.isIndeterminate = false
        pbUpdateDownload.progress = 100
        tvUpdateDownloadStatus.setText("Unduhan selesai. Membuka installer...")
        btnUpdateDownload.text = getString(R.string.install_now)
        
        val installed = updateManager.installApk(file)
        // If the installer could not be opened, the toast points the user to the button that now
        // carries the install label.
        if (!installed) {
            Toast.makeText(activity, "Silakan klik Pasang Sekarang untuk menginstal.", Toast.LENGTH_LONG).show()
        }
    } else {
        // This fallback text is used when the failure has no exception or the exception has a null
        // message.
        val errMessage = result.exceptionOrNull()?.message ?: "Gagal terhubung"
        pbUpdateDownload.progress = 0
        tvUpdateDownloadStatus.text = "Gagal mengunduh: $errMessage"
        btnUpdateDownload.text = getString(R.string.update_now)
        Toast.makeText(activity, "Gagal mengunduh pembaruan: $errMessage", Toast.LENGTH_LONG).show()
    }
}
