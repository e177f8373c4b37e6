/*
 * Tests UpdateManager with the Robolectric application: where a downloaded APK goes, when it
 * counts as ready, that a failed download leaves nothing ready, and that promptInstall answers
 * false.
 */
package net.brabedor.tyvix.util

import kotlinx.coroutines.runBlocking
import net.brabedor.tyvix.data.AppVersionInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = UpdateManager(app)

    @Test
    fun apkIsReadyOnlyWhenItsFileHasBytes() {
        val info = AppVersionInfo("2.0", 9, "", "", false)
        val file = manager.getLocalApkFile("2.0")
        // The path is cacheDir/updates/tyvix-v<version>.apk, so "2.0" gives tyvix-v2.0.apk.
        assertEquals(File(app.cacheDir, "updates/tyvix-v2.0.apk"), file)
        // A missing file and an empty file are both not ready; one byte is enough.
        assertFalse(manager.isApkReady(info))
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(0))
        assertFalse(manager.isApkReady(info))
        file.writeBytes(ByteArray(1))
        assertTrue(manager.isApkReady(info))
    }

    @Test
    fun httpFailureLeavesNoFile() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(500))
        val info = AppVersionInfo("2.1", 9, server.url("/a.apk").toString(), "", false)
        // The progress callback is ignored; the result is a Result whose failure message combines
        // the status code and reason phrase.
        val result = runBlocking { manager.downloadApk(info) { _, _, _ -> } }
        server.shutdown()
        assertEquals("HTTP 500: Server Error", result.exceptionOrNull()!!.message)
        assertFalse(manager.isApkReady(info))
    }

    @Test
    fun promptInstallIsFalseWithoutAnInstaller() {
        // With this on, Robolectric throws when no activity resolves an intent, so with no
        // installer registered, promptInstall returns false both for a file under the updates
        // cache and for one elsewhere.
        shadowOf(app).checkActivities(true)
        assertFalse(manager.promptInstall(File(app.cacheDir, "updates/x.apk")))
        assertFalse(UpdateManager(app).promptInstall(File(app.filesDir.parentFile, "elsewhere.apk")))
    }
}
