/*
 * Runs the app's single screen: a live-channel player with a channel drawer, an info banner and
 * three overlays (promo, exit confirmation, app update). On create it reads device facts, binds
 * views and builds the player. It then starts three separate IO coroutines that fetch the channel
 * list, the active promo and the version record from the hub; each one swallows its own errors and
 * hands its result to the main thread. Key and back presses pass through the overlays in a fixed
 * order (update, exit, promo, drawer) before they change channels. While the activity is started,
 * a main-looper handler sends a heartbeat naming the current channel every 25 seconds.
 */
package net.brabedor.tyvix

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.brabedor.tyvix.data.AppVersionInfo
import net.brabedor.tyvix.data.Channel
import net.brabedor.tyvix.data.Heartbeat
import net.brabedor.tyvix.data.Promo
import net.brabedor.tyvix.player.TyvixPlayer
import net.brabedor.tyvix.ui.CategoryLabels
import net.brabedor.tyvix.ui.ChannelAdapter
import net.brabedor.tyvix.util.DeviceUtils
import net.brabedor.tyvix.util.UpdateManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every view field is lateinit and is assigned only in initViews, so any member that touches a
 * view must run after onCreate has called it.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var playerView: PlayerView
    private lateinit var tvInfoBanner: LinearLayout
    private lateinit var drawerChannelList: LinearLayout
    private lateinit var recyclerViewChannels: RecyclerView
    private lateinit var categoryChipGroup: ChipGroup
    private lateinit var loadingIndicator: ProgressBar
    
    // CH Info Banner view references
    private lateinit var tvChannelNumber: TextView
    private lateinit var tvChannelTitle: TextView
    private lateinit var tvChannelCategory: TextView
    private lateinit var ivBannerLogo: ImageView
    
    // Promo overlay view references
    private lateinit var promoOverlay: View
    private lateinit var promoTitle: TextView
    private lateinit var promoMessage: TextView
    private lateinit var promoImage: ImageView
    private lateinit var promoActionButton: Button
    
    /**
     * Created in initPlayer during onCreate; onStart, onStop and onDestroy call resume, pause and
     * release on it.
     */
    private lateinit var player: TyvixPlayer
    
    /**
     * Replaced as a whole on the main thread when the channel fetch ends; ChannelAdapter receives
     * this same list instance, and playChannel and sendHeartbeat index into it.
     */
    private val channels = mutableListOf<Channel>()
    /**
     * Position in channels of the channel last handed to the player; playChannel keeps it in range
     * by wrapping, and sendHeartbeat reads it (with an empty list, index 0 yields the idle
     * marker).
     */
    private var currentIndex = 0

    // Device identifiers & telemetry
    private var deviceType: String = Heartbeat.DEVICE_TYPE_MOBILE
    /**
     * When true, tapping the player does nothing, and the drawer opens only through the center or
     * enter key in onKeyDown.
     */
    private var isTvDevice = false
    private lateinit var updateManager: UpdateManager
    /**
     * Set by showUpdateDialog and never cleared; handleUpdateAction returns early while it is
     * null, and its forceUpdate flag decides whether back or a tap outside the buttons may close
     * the update dialog.
     */
    private var pendingUpdateInfo: AppVersionInfo? = null

    // Exit confirmation overlay
    private lateinit var exitOverlay: View
    private lateinit var btnCancelExit: Button
    private lateinit var btnConfirmExit: Button

    // Update overlay elements & state
    private lateinit var updateOverlay: View
    private lateinit var tvUpdateVersionTag: TextView
    private lateinit var tvUpdateChangelog: TextView
    private lateinit var updateProgressContainer: View
    private lateinit var pbUpdateDownload: ProgressBar
    private lateinit var tvUpdateDownloadStatus: TextView
    private lateinit var btnUpdateLater: Button
    private lateinit var btnUpdateDownload: Button

    /**
     * Filled in onCreate, which runs before onStart starts the heartbeat loop, so every heartbeat
     * carries the real id.
     */
    private var deviceId: String = ""
    /**
     * True from the start of a download until downloadApk returns; while set, the update dialog
     * refuses every dismissal and handleUpdateAction ignores repeat clicks.
     */
    private var isDownloadingUpdate = false
    /**
     * Lives only as long as this activity instance, so a newly created instance may show the promo
     * again.
     */
    private var promoShownThisSession = false
    private val hideBannerHandler = Handler(Looper.getMainLooper())
    private val hideBannerRunnable = Runnable {
        tvInfoBanner.visibility = View.GONE
    }

    // Periodic heartbeat to the hub
    private val heartbeatHandler = Handler(Looper.getMainLooper())
    /**
     * Sends a heartbeat and then reschedules itself, so a single post from onStart starts a loop
     * that repeats every HEARTBEAT_INTERVAL_MS until removeCallbacks stops it; the first beat goes
     * out at once.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            sendHeartbeat()
            heartbeatHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    /**
     * Order matters: views are bound before fetchChannels shows the spinner, and the player exists
     * before the fetch can call playChannel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        isTvDevice = DeviceUtils.isTv(this)
        deviceId = DeviceUtils.deviceId(this)
        deviceType = DeviceUtils.deviceType(this)

        // 1. Initialize UI Elements
        initViews()

        // 2. Setup Player
        initPlayer()

        // 3. Fetch Channels list
        fetchChannels()

        // 4. Fetch active promo (best-effort, fails silently)
        fetchPromo()

        // 5. Check APK update
        checkAppVersion()
    }

    /**
     * Binds every lateinit view from activity_main and wires the overlay buttons; every other
     * method that touches a view relies on this having run.
     */
    private fun initViews() {
        playerView = findViewById(R.id.playerView)
        tvInfoBanner = findViewById(R.id.tvInfoBanner)
        drawerChannelList = findViewById(R.id.drawerChannelList)
        recyclerViewChannels = findViewById(R.id.recyclerViewChannels)
        categoryChipGroup = findViewById(R.id.categoryChipGroup)
        loadingIndicator = findViewById(R.id.loadingIndicator)

        // Banner view references
        tvChannelNumber = findViewById(R.id.tvChannelNumber)
        tvChannelTitle = findViewById(R.id.tvChannelTitle)
        tvChannelCategory = findViewById(R.id.tvChannelCategory)
        ivBannerLogo = findViewById(R.id.ivBannerLogo)
        findViewById<TextView>(R.id.tvAppVersion).text = "v${BuildConfig.VERSION_NAME}"

        // Promo overlay view references
        promoOverlay = findViewById(R.id.promoOverlay)
        promoTitle = findViewById(R.id.promoTitle)
        promoMessage = findViewById(R.id.promoMessage)
        promoImage = findViewById(R.id.promoImage)
        promoActionButton = findViewById(R.id.promoActionButton)
        promoActionButton.setOnClickListener { hidePromo() }

        // Exit dialog overlay
        exitOverlay = findViewById(R.id.exitOverlay)
        btnCancelExit = findViewById(R.id.btnCancelExit)
        btnConfirmExit = findViewById(R.id.btnConfirmExit)
        btnCancelExit.setOnClickListener { hideExitDialog() }
        btnConfirmExit.setOnClickListener {
            hideExitDialog()
            finish()
        }
        // A tap anywhere on the overlay that its buttons don't handle cancels the exit.
        exitOverlay.setOnClickListener { hideExitDialog() }

        // Update dialog overlay
        updateOverlay = findViewById(R.id.updateOverlay)
        tvUpdateVersionTag = findViewById(R.id.tvUpdateVersionTag)
        tvUpdateChangelog = findViewById(R.id.tvUpdateChangelog)
        updateProgressContainer = findViewById(R.id.updateProgressContainer)
        pbUpdateDownload = findViewById(R.id.pbUpdateDownload)
        tvUpdateDownloadStatus = findViewById(R.id.tvUpdateDownloadStatus)
        btnUpdateLater = findViewById(R.id.btnUpdateLater)
        btnUpdateDownload = findViewById(R.id.btnUpdateDownload)

        updateManager = UpdateManager(this)

        // Does nothing while a download runs; handleUpdateAction also disables this button in that
        // state.
        btnUpdateLater.setOnClickListener {
            if (!isDownloadingUpdate) {
                hideUpdateDialog()
            }
        }
        btnUpdateDownload.setOnClickListener {
            handleUpdateAction()
        }
        // A tap on the overlay outside its buttons closes it only when no download runs and the
        // update isn't forced; a null pendingUpdateInfo counts as not forced.
        updateOverlay.setOnClickListener {
            if (!isDownloadingUpdate && pendingUpdateInfo?.forceUpdate != true) {
                hideUpdateDialog()
            }
        }

        // RecyclerView Layout Manager
        recyclerViewChannels.layoutManager = LinearLayoutManager(this)

        // Toggle drawer on player tap (non-TV devices only)
        playerView.setOnClickListener {
            if (!isTvDevice) toggleDrawer()
        }
    }

    private fun initPlayer() {
        // runOnUiThread keeps the view updates on the main thread whichever thread the player
        // calls back on. Playing hides the spinner; a stop with an error hides it and shows a
        // toast with the error; a stop without an error leaves the spinner as it is.
        player = TyvixPlayer(this, playerView) { isPlaying, error ->
            runOnUiThread {
                if (isPlaying) {
                    loadingIndicator.visibility = View.GONE
                } else if (error != null) {
                    loadingIndicator.visibility = View.GONE
                    Toast.makeText(this, "Gagal memutar siaran: $error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows the spinner, loads the channel array from the hub on an IO thread, then on the main
     * thread swaps it into channels and starts the first channel. Any failure (network, a body
     * that isn't an array, a bad entry) is swallowed and keeps the entries parsed before it: if
     * entry 3 of 10 throws, channels holds entries 0 to 2.
     */
    private fun fetchChannels() {
        loadingIndicator.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val url = "$HUB_URL/channels"
            val fetched = mutableListOf<Channel>()
            try {
                val request = Request.Builder().url(url).build()
                // A missing body becomes an empty string, which JSONArray rejects, so that case
                // ends in the catch with an empty list.
                val body = OkHttpClient().newCall(request).execute().body?.string().orEmpty()
                val array = JSONArray(body)
                for (i in 0 until array.length()) {
                    fetched.add(Channel.fromJson(array.getJSONObject(i)))
                }
            } catch (_: Exception) { }
            // The list is cleared and refilled only here on the main thread, so the adapter and
            // key handlers never see it half filled.
            withContext(Dispatchers.Main) {
                channels.clear()
                channels.addAll(fetched)
                setupChannelList()
                if (channels.isNotEmpty()) {
                    // Autoplays the first channel; an empty result only hides the spinner and
                    // leaves the chip row with just the all chip.
                    playChannel(0)
                } else {
                    loadingIndicator.visibility = View.GONE
                }
            }
        }
    }

    private fun setupChannelList() {
        // indexOf uses equals and returns the first match; -1 means the clicked channel isn't in
        // the list, and the click is then ignored.
        recyclerViewChannels.adapter = ChannelAdapter(channels) { channel ->
            val index = channels.indexOf(channel)
            if (index != -1) {
                playChannel(index)
                drawerChannelList.visibility = View.GONE
            }
        }
        // Chips are rebuilt after each new list, so the categories offered always come from the
        // fetched channels.
        setupCategoryChips()
    }

    private fun setupCategoryChips() {
        categoryChipGroup.removeAllViews()
        // Union of every channel's categories, with duplicates removed by the set.
        val categories = channels.flatMap { it.categories }.toSet()
        // The leading null entry stands for no filter and carries the all label; the rest keep the
        // order CategoryLabels.sortCategories returns.
        val categoryEntries = buildList<Pair<String?, String>> {
            add(null to getString(R.string.category_all))
            CategoryLabels.sortCategories(categories).forEach { category ->
                add(category to CategoryLabels.label(category))
            }
        }
        for ((category, label) in categoryEntries) {
            val chip = layoutInflater.inflate(R.layout.item_category_chip, categoryChipGroup, false) as Chip
            chip.tag = category
            chip.text = label
            // Only the null chip starts checked, so the selection begins on no filter.
            chip.isChecked = category == null
            chip.setOnClickListener {
                // Re-checks the chip in case the click toggled it off, so tapping the active
                // filter again keeps it selected.
                chip.isChecked = true
                applyCategoryFilter(category)
            }
            categoryChipGroup.addView(chip)
        }
    }

    private fun applyCategoryFilter(category: String?) {
        (recyclerViewChannels.adapter as? ChannelAdapter)?.submitCategory(category)
        // Jumps to the top because the filtered list can be shorter than the old scroll position.
        recyclerViewChannels.scrollToPosition(0)
    }

    /**
     * A network or parse failure leaves promo null, so nothing shows and no error reaches the
     * user.
     */
    private fun fetchPromo() {
        CoroutineScope(Dispatchers.IO).launch {
            val request = Request.Builder().url("$HUB_URL/promo/active").build()
            var promo: Promo? = null
            try {
                val body = OkHttpClient().newCall(request).execute().body?.string().orEmpty()
                promo = Promo.fromJson(JSONObject(body))
            } catch (_: Exception) { }
            withContext(Dispatchers.Main) {
                // Only an active promo shows, and only once a session.
                if (promo != null && promo.active && !promoShownThisSession) showPromo(promo)
            }
        }
    }

    /**
     * Sets the session flag first, so fetchPromo's check blocks any later promo. A blank action
     * text falls back to Promo.DEFAULT_ACTION_TEXT, and focus moves to the action button so it
     * sits inside the overlay.
     */
    private fun showPromo(promo: Promo) {
        promoShownThisSession = true
        promoTitle.text = promo.title
        promoMessage.text = promo.message
        promoActionButton.text = promo.actionText.ifBlank { Promo.DEFAULT_ACTION_TEXT }
        loadPromoImage(promo.imageUrl)
        promoOverlay.visibility = View.VISIBLE
        promoActionButton.requestFocus()
    }

    private fun hidePromo() {
        if (promoOverlay.visibility == View.VISIBLE) {
            promoOverlay.visibility = View.GONE
        }
    }

    private fun showExitDialog() {
        exitOverlay.visibility = View.VISIBLE
        // Focus starts on cancel, so the first center or enter press on a remote picks cancel
        // rather than exit.
        btnCancelExit.requestFocus()
    }

    private fun hideExitDialog() {
        if (exitOverlay.visibility == View.VISIBLE) {
            exitOverlay.visibility = View.GONE
        }
    }

    /**
     * Unlike the other fetches, this one only moves to the main thread when there is a dialog to
     * show.
     */
    private fun checkAppVersion() {
        CoroutineScope(Dispatchers.IO).launch {
            val client = OkHttpClient()
            val request = Request.Builder().url("$HUB_URL/version").build()
            var versionInfo: AppVersionInfo? = null
            try {
                val body = client.newCall(request).execute().body?.string().orEmpty()
                versionInfo = AppVersionInfo.fromJson(body)
            } catch (_: Exception) { }
            
            // The dialog only appears when isNewerThan(VERSION_CODE) is true. A failed request or bad
            // body leaves versionInfo null and shows nothing.
            if (versionInfo != null && versionInfo.isNewerThan(BuildConfig.VERSION_CODE)) {
                withContext(Dispatchers.Main) {
                    showUpdateDialog(versionInfo)
                }
            }
        }
    }

    /**
     * Records info as pendingUpdateInfo and fills the tag and changelog, using a fixed text when
     * the changelog is blank. It then picks one of two states: if UpdateManager reports the APK
     * for this version already on disk, a full bar and the install label; otherwise a hidden bar
     * and the download label. Both buttons are reset to enabled each time.
     */
    private fun showUpdateDialog(info: AppVersionInfo) {
        pendingUpdateInfo = info
        tvUpdateVersionTag.text = "v${info.latestVersion} (Tersedia)"
        tvUpdateChangelog.text = if (info.changelog.isNotBlank()) {
            info.changelog
        } else {
            "Versi terbaru aplikasi Tyvix telah dirilis. Silakan perbarui untuk menikmati fitur dan stabilitas terbaru."
        }

        // Hide the "later" button when the update is forced
        btnUpdateLater.visibility = if (info.forceUpdate) View.GONE else View.VISIBLE
        btnUpdateLater.isEnabled = true
        btnUpdateDownload.isEnabled = true

        // Check if the APK is already downloaded
        if (updateManager.isApkReady(info)) {
            updateProgressContainer.visibility = View.VISIBLE
            pbUpdateDownload.isIndeterminate = false
            pbUpdateDownload.progress = 100
            tvUpdateDownloadStatus.text = "Berkas versi v${info.latestVersion} sudah siap dipasang."
            btnUpdateDownload.text = getString(R.string.update_install_action)
        } else {
            updateProgressContainer.visibility = View.GONE
            pbUpdateDownload.progress = 0
            btnUpdateDownload.text = getString(R.string.update_download_action)
        }

        updateOverlay.visibility = View.VISIBLE
        btnUpdateDownload.requestFocus()
    }

    private fun handleUpdateAction() {
        // With no pending version there is nothing to download or install.
        val info = pendingUpdateInfo ?: return
        if (isDownloadingUpdate) return // prevent multiple clicks

        // An APK already on disk skips the download and goes straight to the installer; if
        // promptInstall returns false, a toast shows and the dialog stays open.
        if (updateManager.isApkReady(info)) {
            val apkFile = updateManager.getLocalApkFile(info.latestVersion)
            val installed = updateManager.promptInstall(apkFile)
            if (!installed) {
                Toast.makeText(this, "Gagal membuka installer paket Android.", Toast.LENGTH_SHORT).show()
            }
            return
        }

        // Start Downloading
        isDownloadingUpdate = true
        btnUpdateDownload.isEnabled = false
        btnUpdateDownload.text = getString(R.string.update_downloading_action)
        btnUpdateLater.isEnabled = false
        updateProgressContainer.visibility = View.VISIBLE
        pbUpdateDownload.isIndeterminate = false
        pbUpdateDownload.progress = 0
        tvUpdateDownloadStatus.text = "Menghubungkan ke server..."

        // The coroutine runs on the main thread, so the reset and result handling after
        // downloadApk update views directly.
        CoroutineScope(Dispatchers.Main).launch {
            val result = updateManager.downloadApk(info) { bytesDownloaded, totalBytes, progress ->
                if (totalBytes > 0) {
                    pbUpdateDownload.isIndeterminate = false
                    pbUpdateDownload.progress = progress
                    
                    // Format downloaded size MB
                    val downloadedMb = String.format("%.1f", bytesDownloaded / (1024.0 * 1024.0))
                    val totalMb = String.format("%.1f", totalBytes / (1024.0 * 1024.0))
                    tvUpdateDownloadStatus.text = "Mengunduh: $downloadedMb MB / $totalMb MB ($progress%)"
                } else {
                    pbUpdateDownload.isIndeterminate = true
                    val downloadedMb = String.format("%.1f", bytesDownloaded / (1024.0 * 1024.0))
                    tvUpdateDownloadStatus.text = "Mengunduh: $downloadedMb MB"
                }
            }

            // Unlocks the dialog whether the download worked or not.
            isDownloadingUpdate = false
            btnUpdateLater.isEnabled = true
            btnUpdateDownload.isEnabled = true

            if (result.isSuccess) {
                // getOrThrow can't throw here because isSuccess was checked.
                val apkFile = result.getOrThrow()
                pbUpdateDownload.isIndeterminate = false
                pbUpdateDownload.progress = 100
                tvUpdateDownloadStatus.text = "Unduhan selesai. Membuka installer..."
                btnUpdateDownload.text = getString(R.string.update_install_action)

                // Prompt installer immediately
                val installed = updateManager.promptInstall(apkFile)
                // If the installer doesn't open, the dialog stays up with the install label and a
                // toast asks the user to press it.
                if (!installed) {
                    Toast.makeText(this@MainActivity, "Silakan klik Pasang Sekarang untuk menginstal.", Toast.LENGTH_LONG).show()
                }
            } else {
                // A failure with no message falls back to a fixed text.
                val error = result.exceptionOrNull()?.message ?: "Gagal terhubung"
                pbUpdateDownload.progress = 0
                tvUpdateDownloadStatus.text = "Gagal mengunduh: $error"
                btnUpdateDownload.text = getString(R.string.update_download_action)
                Toast.makeText(this@MainActivity, "Gagal mengunduh pembaruan: $error", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun hideUpdateDialog() {
        // Refuses to close while a download runs, whichever caller asks.
        if (updateOverlay.visibility == View.VISIBLE && !isDownloadingUpdate) {
            updateOverlay.visibility = View.GONE
        }
    }

    /**
     * Fetches and decodes the image with OkHttp and BitmapFactory. A blank url, a network error or
     * a stream that BitmapFactory can't decode (it then returns null) all hide the image view.
     */
    private fun loadPromoImage(url: String) {
        if (url.isBlank()) {
            promoImage.visibility = View.GONE
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = try {
                val request = Request.Builder().url(url).build()
                // use closes the body stream after decoding, even if decoding throws.
                OkHttpClient().newCall(request).execute().body?.byteStream()?.use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (_: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                if (bitmap != null) {
                    promoImage.setImageBitmap(bitmap)
                    promoImage.visibility = View.VISIBLE
                } else {
                    promoImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads channels and currentIndex on the calling thread, the main thread via heartbeatHandler,
     * before switching to IO, so the background part only sees the finished Heartbeat. Before
     * channels load, getOrNull returns null and the idle marker is sent.
     */
    private fun sendHeartbeat() {
        val nowSlug = channels.getOrNull(currentIndex)?.slug ?: Heartbeat.CHANNEL_IDLE
        val heartbeat = Heartbeat(
            deviceId = deviceId,
            deviceType = deviceType,
            currentChannel = nowSlug,
            version = BuildConfig.VERSION_NAME
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The JSON keys differ from the Heartbeat field names: currentChannel goes out as
                // nowPlaying and version as appVersion.
                val json = JSONObject()
                    .put("deviceId", heartbeat.deviceId)
                    .put("deviceType", heartbeat.deviceType)
                    .put("nowPlaying", heartbeat.currentChannel)
                    .put("appVersion", heartbeat.version)
                val httpRequest = Request.Builder()
                    .url("$HUB_URL/heartbeat")
                    .post(json.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                // The response is closed unread, and any failure is dropped; the next beat simply
                // tries again.
                OkHttpClient().newCall(httpRequest).execute().close()
            } catch (_: Exception) { }
        }
    }

    /**
     * Wraps the index: with 10 channels, index 10 becomes (10+10)%10 = 0 and -1 becomes 9. Adding
     * the size once covers indices down to minus the size, and the key handlers only ever pass
     * currentIndex plus or minus 1.
     */
    private fun playChannel(index: Int) {
        if (channels.isEmpty()) return

        // Handle loop boundaries
        currentIndex = (index + channels.size) % channels.size
        val selectedChannel = channels[currentIndex]

        loadingIndicator.visibility = View.VISIBLE

        player.play(selectedChannel)

        // Highlight in drawer
        (recyclerViewChannels.adapter as? ChannelAdapter)?.setSelectedSlug(selectedChannel.slug)

        // Show Info Banner then auto-hide
        showInfoBanner(selectedChannel)
    }

    /**
     * dispose cancels any Coil request still loading an earlier logo, so it can't overwrite the
     * placeholder. %02d pads to two digits: channel 7 shows as CH 07, 123 as CH 123.
     */
    private fun showInfoBanner(channel: Channel) {
        if (channel.logoUrl.isBlank()) {
            ivBannerLogo.dispose()
            ivBannerLogo.setImageResource(R.drawable.logo_placeholder)
        } else {
            ivBannerLogo.load(channel.logoUrl) {
                placeholder(R.drawable.logo_placeholder)
                error(R.drawable.logo_placeholder)
            }
        }
        tvChannelNumber.text = "CH %02d".format(channel.number)
        tvChannelTitle.text = channel.name
        tvChannelCategory.text = CategoryLabels.labelsFor(channel.categories)

        // Each call restarts the timer, so quick channel changes keep the banner up until
        // INFO_BANNER_DISMISS_MS after the last one.
        tvInfoBanner.visibility = View.VISIBLE

        // Cancel previous runnable callbacks
        hideBannerHandler.removeCallbacks(hideBannerRunnable)
        // Set auto-hide timer
        hideBannerHandler.postDelayed(hideBannerRunnable, INFO_BANNER_DISMISS_MS)
    }

    /**
     * When opening, focus goes to the checked chip, else the chip group's first child, else the
     * channel list; the list also gets focus if the chosen chip refuses it.
     */
    private fun toggleDrawer() {
        if (drawerChannelList.visibility != View.VISIBLE) {
            drawerChannelList.visibility = View.VISIBLE
            // Request focus for active chip or list
            val activeChip = (0 until categoryChipGroup.childCount)
                .mapNotNull { categoryChipGroup.getChildAt(it) as? Chip }
                .firstOrNull { it.isChecked }
                ?: if (categoryChipGroup.childCount > 0) categoryChipGroup.getChildAt(0) else null
            
            if (activeChip?.requestFocus() != true) {
                recyclerViewChannels.requestFocus()
            }
        } else {
            drawerChannelList.visibility = View.GONE
        }
    }

    /**
     * Handles keys in layers. A visible update dialog, then the exit dialog, then the promo take
     * the event first; the two dialogs pass every key but back to default handling, while the
     * promo consumes every key. With no overlay up, up and channel-up play the next index, down
     * and channel-down the previous one, and center toggles the drawer.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (updateOverlay.visibility == View.VISIBLE) {
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (isDownloadingUpdate) {
                        Toast.makeText(this, "Sedang mengunduh pembaruan, mohon tunggu...", Toast.LENGTH_SHORT).show()
                    } else if (pendingUpdateInfo?.forceUpdate != true) {
                        hideUpdateDialog()
                    }
                    true
                }
                // Center and enter go to default handling so the focused dialog button can act on
                // them.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    super.onKeyDown(keyCode, event)
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }

        if (exitOverlay.visibility == View.VISIBLE) {
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    hideExitDialog()
                    true
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // Let the focused button handle it
                    super.onKeyDown(keyCode, event)
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }

        if (promoOverlay.visibility == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                hidePromo()
            }
            // Every key is consumed while the promo shows, so arrows can't change the channel
            // behind it; only back, center and enter close it.
            return true
        }

        // Inside the open drawer, up and down move focus through the chips and list instead of
        // changing the channel.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            && isFocusInsideDrawer()
        ) {
            return super.onKeyDown(keyCode, event)
        }

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                playChannel(currentIndex + 1)
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                playChannel(currentIndex - 1)
                true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                toggleDrawer()
                true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back closes an open drawer first and only then asks whether to exit.
                if (drawerChannelList.visibility == View.VISIBLE) {
                    drawerChannelList.visibility = View.GONE
                } else {
                    showExitDialog()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Walks up from the focused view through its parents; it returns true on reaching
     * drawerChannelList and false at the root or when nothing has focus.
     */
    private fun isFocusInsideDrawer(): Boolean {
        if (drawerChannelList.visibility != View.VISIBLE) return false
        var current: View? = currentFocus
        while (current != null) {
            if (current === drawerChannelList) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * Mirrors the back branch of onKeyDown, overlay by overlay in the same order.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (updateOverlay.visibility == View.VISIBLE) {
            if (isDownloadingUpdate) {
                Toast.makeText(this, "Sedang mengunduh pembaruan, mohon tunggu...", Toast.LENGTH_SHORT).show()
            } else if (pendingUpdateInfo?.forceUpdate != true) {
                hideUpdateDialog()
            }
        } else if (exitOverlay.visibility == View.VISIBLE) {
            hideExitDialog()
        } else if (promoOverlay.visibility == View.VISIBLE) {
            hidePromo()
        } else if (drawerChannelList.visibility == View.VISIBLE) {
            drawerChannelList.visibility = View.GONE
        } else {
            showExitDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        player.resume()
        // Removing before posting keeps a single heartbeat loop alive, even if onStart runs again
        // without a matching onStop.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
        heartbeatHandler.post(heartbeatRunnable)
    }

    override fun onStop() {
        super.onStop()
        player.pause() 
        // No heartbeats go out while the activity is stopped; onStart restarts the loop.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both handlers' pending callbacks, so no banner hide or heartbeat runs after
        // destruction.
        hideBannerHandler.removeCallbacks(hideBannerRunnable)
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
        player.release()
    }

    companion object {
        private const val HEARTBEAT_INTERVAL_MS = 25_000L
        /**
         * Used only when the tyvix.hub property is unset; because HUB_URL has a getter, the
         * property is read again for every request.
         */
        private const val DEFAULT_HUB_URL = "https://media-hub.example/api/v1"
        /** The hub's address: the system property tyvix.hub points the app at another hub. */
        private val HUB_URL: String get() = System.getProperty("tyvix.hub", DEFAULT_HUB_URL)
        /**
         * How long the banner stays up after its last showInfoBanner call.
         */
        private const val INFO_BANNER_DISMISS_MS = 3_500L
    }
}
