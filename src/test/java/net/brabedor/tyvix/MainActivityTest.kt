package net.brabedor.tyvix

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.brabedor.tyvix.util.UpdateManager
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** One test a job, each through MainActivity with a hub on this machine. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var hub: TestHub
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun startHub() {
        hub = TestHub()
    }

    @After
    fun stopHub() {
        // Releasing the player ends its threads before the next test.
        if (::controller.isInitialized && !activity.isDestroyed) controller.destroy()
        hub.close()
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun key(code: Int) = activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
    private val recycler get() = view<RecyclerView>(R.id.recyclerViewChannels)
    private val chips get() = view<ChipGroup>(R.id.categoryChipGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip } }

    private fun startWithChannels(vararg channels: JSONObject): MainActivity {
        hub.json("channels", JSONArray(channels.toList()))
        start()
        waitFor { text(R.id.tvChannelNumber).isNotEmpty() }
        return activity
    }

    /** The drawer's rows as "number name categories", with the selected one marked. */
    private fun rows(): List<String> {
        idle(100)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            listOf(R.id.itemChannelNumber, R.id.itemChannelName, R.id.itemChannelCategory)
                .joinToString(" ") { row.findViewById<TextView>(it)!!.text } + if (row.isSelected) " *" else ""
        }
    }

    private fun version(code: Int, force: Boolean = false, changelog: String = "Perbaikan") =
        hub.json("version", JSONObject().put("latest_version", "1.0.$code").put("latest_version_code", code)
            .put("download_url", hub.url("/apk/tyvix.apk")).put("changelog", changelog).put("force_update", force))

    @Test
    @Config(qualifiers = "television")
    fun startReadsTheDeviceAndShowsTheVersion() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        start()
        assertEquals("v1.0.4", text(R.id.tvAppVersion))
        waitFor { hub.heartbeats.isNotEmpty() }
        assertEquals("dev-1", hub.heartbeats[0].getString("deviceId"))
        assertEquals("tv", hub.heartbeats[0].getString("deviceType"))
        // On a TV a tap on the player leaves the drawer closed.
        view<View>(R.id.playerView).performClick()
        assertFalse(shown(R.id.drawerChannelList))
    }

    @Test
    fun channelListFillsTheDrawerAndPlaysTheFirst() {
        startWithChannels(hub.channel(7, "berita", "news", "sports"), hub.channel(12, "kids", "kids"))
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf("07 Name berita Berita • Olahraga *", "12 Name kids Anak"), rows())
        val logo = recycler.getChildAt(1).findViewById<ImageView>(R.id.itemChannelLogo)!!
        assertEquals(R.drawable.logo_placeholder, shadowOf(logo.drawable).createdFromResId)
        waitFor { "/streams/berita/index.m3u8" in hub.paths }
    }

    @Test
    fun failedOrEmptyChannelListHidesTheLoadingIndicator() {
        hub.routes["/api/v1/channels"] = { MockResponse().setResponseCode(500) }
        start()
        waitFor { !shown(R.id.loadingIndicator) }
        assertEquals(0, recycler.adapter!!.itemCount)
        hub.json("channels", "[]")
        start()
        waitFor { !shown(R.id.loadingIndicator) }
        assertEquals(1, chips.size)
    }

    @Test
    fun categoryChipsFilterTheList() {
        startWithChannels(hub.channel(1, "a", "sports"), hub.channel(2, "b", "horror", "news"), hub.channel(3, "c", "news"))
        assertEquals(listOf("Semua", "Berita", "Olahraga", "Horror"), chips.map { it.text.toString() })
        assertEquals(listOf(true, false, false, false), chips.map { it.isChecked })
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        chips[1].performClick()
        assertEquals(listOf("02 Name b Horror • Berita", "03 Name c Berita"), rows().map { it.removeSuffix(" *") })
        chips[1].performClick()
        assertTrue(chips[1].isChecked)
        assertEquals(listOf(false, true, false, false), chips.map { it.isChecked })
        chips[0].performClick()
        assertEquals(3, rows().size)
    }

    @Test
    fun playingAChannelHidesTheLoadingIndicatorWhenReady() {
        hub.sample("streams/tyvix-berita/index.m3u8")
        hub.sample("streams/tyvix-berita/seg0.ts")
        startWithChannels(hub.channel(7, "tyvix-berita", "news"), hub.channel(8, "other"))
        assertTrue(shown(R.id.loadingIndicator))
        waitFor(15_000) { !shown(R.id.loadingIndicator) }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertTrue(view<PlayerView>(R.id.playerView).player!!.isPlaying || view<PlayerView>(R.id.playerView).player!!.playWhenReady)
    }

    @Test
    fun playerErrorShowsAToast() {
        startWithChannels(hub.channel(7, "gone"))
        waitFor(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Gagal memutar siaran: "))
        assertFalse(shown(R.id.loadingIndicator))
    }

    @Test
    fun infoBannerShowsTheChannelAndHides() {
        startWithChannels(hub.channel(7, "berita", "news", "sports"))
        assertTrue(shown(R.id.tvInfoBanner))
        assertEquals("CH 07", text(R.id.tvChannelNumber))
        assertEquals("Name berita", text(R.id.tvChannelTitle))
        assertEquals("Berita • Olahraga", text(R.id.tvChannelCategory))
        assertEquals(R.drawable.logo_placeholder, shadowOf(view<ImageView>(R.id.ivBannerLogo).drawable).createdFromResId)
        idle(3_400)
        assertTrue(shown(R.id.tvInfoBanner))
        idle(200)
        assertFalse(shown(R.id.tvInfoBanner))
    }

    @Test
    fun switchingWrapsRoundAndADrawerTapPlays() {
        startWithChannels(hub.channel(1, "a"), hub.channel(2, "b"), hub.channel(3, "c"))
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("CH 02", text(R.id.tvChannelNumber))
        key(KeyEvent.KEYCODE_CHANNEL_DOWN)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("CH 03", text(R.id.tvChannelNumber))
        key(KeyEvent.KEYCODE_CHANNEL_UP)
        assertEquals("CH 01", text(R.id.tvChannelNumber))
        view<View>(R.id.playerView).performClick()
        rows()
        recycler.getChildAt(1).performClick()
        assertEquals("CH 02", text(R.id.tvChannelNumber))
        assertFalse(shown(R.id.drawerChannelList))
        waitFor { "/streams/b/index.m3u8" in hub.paths }
    }

    @Test
    fun drawerOpensOnTheCheckedChipAndKeepsUpDownInside() {
        startWithChannels(hub.channel(1, "a", "news"), hub.channel(2, "b"))
        view<View>(R.id.playerView).performClick()
        assertTrue(shown(R.id.drawerChannelList))
        assertTrue(chips[0].isFocused)
        // Robolectric's activity reports only the focus a test sets, where a device reads the window's.
        shadowOf(activity).setCurrentFocus(activity.window.decorView.findFocus())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("CH 01", text(R.id.tvChannelNumber))
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(R.id.drawerChannelList))
        key(KeyEvent.KEYCODE_ENTER)
        assertTrue(shown(R.id.drawerChannelList))
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(shown(R.id.drawerChannelList))
    }

    @Test
    fun promoShowsAndCloses() {
        hub.sample("promo.png")
        hub.json("promo/active", JSONObject().put("active", true).put("title", "Nonton").put("message", "Gratis")
            .put("action_text", "Oke").put("image_url", hub.url("/promo.png")))
        startWithChannels(hub.channel(1, "a"), hub.channel(2, "b"))
        waitFor { shown(R.id.promoOverlay) && shown(R.id.promoImage) }
        assertEquals(listOf("Nonton", "Gratis", "Oke"), listOf(R.id.promoTitle, R.id.promoMessage, R.id.promoActionButton).map(::text))
        assertTrue(key(KeyEvent.KEYCODE_DPAD_UP))
        assertEquals("CH 01", text(R.id.tvChannelNumber))
        assertTrue(shown(R.id.promoOverlay))
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(R.id.promoOverlay))
        assertFalse(shown(R.id.exitOverlay))
    }

    @Test
    fun updateDialogShowsOnlyForANewerVersion() {
        version(6, changelog = "Saluran baru")
        start()
        waitFor { shown(R.id.updateOverlay) }
        assertEquals("v1.0.6 (Tersedia)", text(R.id.tvUpdateVersionTag))
        assertEquals("Saluran baru", text(R.id.tvUpdateChangelog))
        assertTrue(shown(R.id.btnUpdateLater))
        assertFalse(shown(R.id.updateProgressContainer))
        version(5)
        start()
        waitFor { hub.paths.count { it == "/api/v1/version" } == 2 }
        idle(200)
        assertFalse(shown(R.id.updateOverlay))
    }

    @Test
    fun updateDownloadReportsProgressAndOpensTheInstaller() {
        version(6)
        val apk = ByteArray(300_000) { it.toByte() }
        hub.routes["/apk/tyvix.apk"] = { MockResponse().setBody(Buffer().write(apk)).throttleBody(100_000, 200, TimeUnit.MILLISECONDS) }
        start()
        waitFor { shown(R.id.updateOverlay) }
        view<Button>(R.id.btnUpdateDownload).performClick()
        waitFor { text(R.id.tvUpdateDownloadStatus).matches(Regex("Mengunduh: 0[.,]\\d MB / 0[.,]3 MB \\(\\d+%\\)")) }
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://net.brabedor.tyvix.fileprovider/updates/tyvix-v1.0.6.apk", install.data.toString())
        assertEquals(100, view<ProgressBar>(R.id.pbUpdateDownload).progress)
        assertEquals("Pasang Sekarang", text(R.id.btnUpdateDownload))
        assertTrue(apk.contentEquals(UpdateManager(activity).getLocalApkFile("1.0.6").readBytes()))
    }

    @Test
    fun updateDialogClosesWithLaterOutsideAndBack() {
        version(6)
        start()
        waitFor { shown(R.id.updateOverlay) }
        view<View>(R.id.btnUpdateLater).performClick()
        assertFalse(shown(R.id.updateOverlay))
        view<View>(R.id.updateOverlay).visibility = View.VISIBLE
        view<View>(R.id.updateOverlay).performClick()
        assertFalse(shown(R.id.updateOverlay))
        view<View>(R.id.updateOverlay).visibility = View.VISIBLE
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(R.id.updateOverlay))
        assertFalse(shown(R.id.exitOverlay))
    }

    @Test
    fun exitDialogClosesOrFinishes() {
        start()
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(shown(R.id.exitOverlay))
        view<View>(R.id.btnCancelExit).performClick()
        assertFalse(shown(R.id.exitOverlay))
        key(KeyEvent.KEYCODE_BACK)
        view<View>(R.id.exitOverlay).performClick()
        assertFalse(shown(R.id.exitOverlay))
        key(KeyEvent.KEYCODE_BACK)
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(shown(R.id.exitOverlay))
        assertFalse(activity.isFinishing)
        key(KeyEvent.KEYCODE_BACK)
        view<View>(R.id.btnConfirmExit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun heartbeatEvery25sWhileStarted() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-2")
        // The list arrives after the first beat, which has no channel yet.
        hub.routes["/api/v1/channels"] = { MockResponse().setBody(JSONArray().put(hub.channel(7, "berita")).toString()).setBodyDelay(500, TimeUnit.MILLISECONDS) }
        start()
        waitFor { hub.heartbeats.isNotEmpty() && text(R.id.tvChannelNumber).isNotEmpty() }
        assertEquals("idle", hub.heartbeats[0].getString("nowPlaying"))
        idle(25_000)
        waitFor { hub.heartbeats.size == 2 }
        assertEquals("""{"deviceId":"dev-2","deviceType":"mobile","nowPlaying":"berita","appVersion":"1.0.4"}""", hub.heartbeats[1].toString())
        controller.pause().stop()
        idle(60_000)
        Thread.sleep(300)
        assertEquals(2, hub.heartbeats.size)
    }

    @Test
    fun lifecyclePausesResumesAndReleasesThePlayer() {
        startWithChannels(hub.channel(7, "berita"))
        val player = view<PlayerView>(R.id.playerView).player!!
        assertTrue(player.playWhenReady)
        controller.pause().stop()
        assertFalse(player.playWhenReady)
        controller.start()
        assertTrue(player.playWhenReady)
        controller.resume().pause().stop().destroy()
        assertTrue((player as androidx.media3.exoplayer.ExoPlayer).isReleased)
    }

    // The rules and error paths the jobs rest on.

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun promoNotShownWhenInactiveAndImageHiddenWhenUndecodable() {
        hub.json("promo/active", JSONObject().put("active", false).put("title", "Lama"))
        start()
        waitFor { hub.paths.contains("/api/v1/promo/active") }
        idle(300)
        assertFalse(shown(R.id.promoOverlay))
        hub.routes["/bad.png"] = { MockResponse().setBody("not an image") }
        hub.json("promo/active", JSONObject().put("active", true).put("title", "Baru").put("image_url", hub.url("/bad.png")))
        start()
        waitFor { shown(R.id.promoOverlay) && !shown(R.id.promoImage) }
        assertEquals("Baru", text(R.id.promoTitle))
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(shown(R.id.promoOverlay))
        assertFalse(shown(R.id.drawerChannelList))
    }

    @Test
    fun forcedUpdateStaysOpenAndBlankChangelogGetsTheDefault() {
        version(6, force = true, changelog = " ")
        start()
        waitFor { shown(R.id.updateOverlay) }
        assertFalse(shown(R.id.btnUpdateLater))
        assertTrue(text(R.id.tvUpdateChangelog).startsWith("Versi terbaru aplikasi Tyvix telah dirilis."))
        key(KeyEvent.KEYCODE_BACK)
        view<View>(R.id.updateOverlay).performClick()
        assertTrue(shown(R.id.updateOverlay))
    }

    @Test
    fun downloadedApkGoesStraightToTheInstaller() {
        version(6)
        UpdateManager(RuntimeEnvironment.getApplication()).getLocalApkFile("1.0.6").apply { parentFile!!.mkdirs() }.writeText("apk")
        start()
        waitFor { shown(R.id.updateOverlay) }
        assertEquals("Berkas versi v1.0.6 sudah siap dipasang.", text(R.id.tvUpdateDownloadStatus))
        assertEquals("Pasang Sekarang", text(R.id.btnUpdateDownload))
        view<Button>(R.id.btnUpdateDownload).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        assertFalse("/apk/tyvix.apk" in hub.paths)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        view<Button>(R.id.btnUpdateDownload).performClick()
        assertEquals("Gagal membuka installer paket Android.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDownloadShowsTheError() {
        version(6)
        start()
        waitFor { shown(R.id.updateOverlay) }
        view<Button>(R.id.btnUpdateDownload).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Gagal mengunduh pembaruan: HTTP 404: Client Error", ShadowToast.getTextOfLatestToast())
        assertEquals("Gagal mengunduh: HTTP 404: Client Error", text(R.id.tvUpdateDownloadStatus))
        assertEquals("Unduh Pembaruan", text(R.id.btnUpdateDownload))
        assertTrue(view<Button>(R.id.btnUpdateLater).isEnabled)
    }

    @Test
    fun runningDownloadOfUnknownSizeKeepsTheDialogOpen() {
        version(6)
        hub.routes["/apk/tyvix.apk"] = { MockResponse().setChunkedBody(Buffer().write(ByteArray(32_000)), 16_000).throttleBody(16_000, 1, TimeUnit.SECONDS) }
        start()
        waitFor { shown(R.id.updateOverlay) }
        view<Button>(R.id.btnUpdateDownload).performClick()
        waitFor { text(R.id.tvUpdateDownloadStatus).startsWith("Mengunduh: ") }
        assertTrue(view<ProgressBar>(R.id.pbUpdateDownload).isIndeterminate)
        assertFalse(text(R.id.tvUpdateDownloadStatus).contains("/"))
        key(KeyEvent.KEYCODE_BACK)
        assertEquals("Sedang mengunduh pembaruan, mohon tunggu...", ShadowToast.getTextOfLatestToast())
        view<View>(R.id.updateOverlay).performClick()
        view<View>(R.id.btnUpdateLater).performClick()
        assertTrue(shown(R.id.updateOverlay))
        waitFor { view<Button>(R.id.btnUpdateLater).isEnabled }
    }

    @Test
    fun aBlankLogoCancelsTheLogoStillLoading() {
        hub.sample("logos/tyvix-berita.png")
        val logoAnswer = hub.routes.getValue("/logos/tyvix-berita.png")
        hub.routes["/logos/tyvix-berita.png"] = { logoAnswer().setBodyDelay(500, TimeUnit.MILLISECONDS) }
        startWithChannels(hub.channel(1, "a", "news").put("logo_url", hub.url("/logos/tyvix-berita.png")), hub.channel(2, "b", "kids"))
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { "/logos/tyvix-berita.png" in hub.paths }
        assertEquals(2, rows().size)
        // The row and the banner that were loading channel a's logo now show channel b, which has none.
        chips.first { it.text == "Anak" }.performClick()
        assertEquals(listOf("02 Name b Anak"), rows())
        recycler.getChildAt(0).performClick()
        assertEquals("Name b", text(R.id.tvChannelTitle))
        val end = System.currentTimeMillis() + 1_500
        waitFor { System.currentTimeMillis() > end }
        val logo = recycler.getChildAt(0).findViewById<ImageView>(R.id.itemChannelLogo)!!
        assertEquals(R.drawable.logo_placeholder, shadowOf(logo.drawable).createdFromResId)
        assertEquals(R.drawable.logo_placeholder, shadowOf(view<ImageView>(R.id.ivBannerLogo).drawable).createdFromResId)
    }
}
