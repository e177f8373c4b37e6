/*
 * Host stand-in: starts MainActivity in Robolectric, the app's host here (no device or emulator).
 * Run by stubs/start, which starts the hub stand-in and passes its address as -Dtyvix.hub; not
 * part of the test suite (the class name doesn't end in Test, so surefire's default includes skip
 * it). It runs the main looper in step with real time for a few seconds, so the hub's answers
 * arrive, playback starts and the first heartbeat goes out, then prints what the screen shows
 * and saves a picture of it to target/tyvix-screen.png.
 */
package net.brabedor.tyvix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartApp {
    @Test
    fun start() {
        if (System.getProperty("tyvix.hub").isNullOrBlank()) {
            fail("system property tyvix.hub is not set: run stubs/start, which starts the hub and sets it")
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        // The main looper's clock keeps pace with real time (ExoPlayer needs that): 8 s in 20 ms steps.
        val mainLooper = shadowOf(Looper.getMainLooper())
        repeat(400) {
            mainLooper.idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }

        fun <T : View> v(id: Int): T = activity.findViewById<T>(id)!!
        fun shown(view: View) = view.visibility == View.VISIBLE
        fun texts(view: View): List<String> = when {
            !shown(view) -> emptyList()
            view is TextView -> listOf(view.text.toString().replace("\n", " / ")).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        println("player: state=" + (v<androidx.media3.ui.PlayerView>(R.id.playerView).player?.playbackState
            ?.let { listOf("?", "IDLE", "BUFFERING", "READY", "ENDED")[it] }) +
            ", loading indicator " + (if (shown(v(R.id.loadingIndicator))) "shown" else "hidden"))
        println("app version label: " + v<TextView>(R.id.tvAppVersion).text)

        // The drawer (hidden at start) holds the chips and the channel list; its rows are bound
        // from the adapter exactly as the RecyclerView would bind them.
        println("drawer: " + if (shown(v(R.id.drawerChannelList))) "open" else "closed")
        val chips = v<ChipGroup>(R.id.categoryChipGroup)
        println("chips: " + (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
            .joinToString("  ") { (if (it.isChecked) "[x] " else "[ ] ") + it.text })
        val list = v<RecyclerView>(R.id.recyclerViewChannels)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        for (i in 0 until (adapter?.itemCount ?: 0)) {
            val holder = adapter!!.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            println("row ${i + 1}: " + texts(holder.itemView).joinToString(" | ") +
                if (holder.itemView.isSelected) "  (selected)" else "")
        }
        if (adapter == null) println("channel list: no adapter")

        val banner = v<View>(R.id.tvInfoBanner)
        println("info banner: " + if (shown(banner)) texts(banner).joinToString(" | ") else "hidden")
        for ((name, id) in listOf("promo" to R.id.promoOverlay, "update dialog" to R.id.updateOverlay,
                "exit dialog" to R.id.exitOverlay)) {
            val overlay = v<View>(id)
            println("$name: " + if (shown(overlay)) texts(overlay).joinToString(" | ") else "hidden")
        }

        // Draws the window as it is now (topmost overlay last) into a PNG.
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 960, 540)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/tyvix-screen.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.path} (${bitmap.width}x${bitmap.height})")

        controller.pause().stop().destroy()
    }
}
