/*
 * Drives TyvixPlayer under Robolectric through a real PlayerView, reading playback state and
 * errors from the view's player. The constructor callback appends every reported error string,
 * null included, to errors. One test plays an unreachable stream until it fails, then checks that
 * resume() brings the player back to buffering. The other checks that nothing moves the player out
 * of idle once release() has run.
 */
package net.brabedor.tyvix.player

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import net.brabedor.tyvix.data.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TyvixPlayerTest {
    private val view = PlayerView(RuntimeEnvironment.getApplication())
    private val errors = mutableListOf<String?>()
    /**
     * The first callback argument is ignored; only the error string is kept.
     */
    private val player = TyvixPlayer(RuntimeEnvironment.getApplication(), view) { _, error -> errors.add(error) }
    private val channel = Channel("1", "a", "A", 1, "", "http://127.0.0.1:1/live.m3u8", emptyList())

    @Test
    fun resumeRepreparesAFailedPlayer() {
        player.play(channel)
        // Nothing listens on loopback port 1, so the load fails. The loop advances the main looper
        // and real time together in 20 ms steps for up to 15 s, so ExoPlayer's loader results get
        // delivered; the assertions below, not the loop, fail the test on timeout.
        val end = System.currentTimeMillis() + 15_000
        while (view.player!!.playerError == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertNotNull(errors.filterNotNull().firstOrNull())
        assertEquals(Player.STATE_IDLE, view.player!!.playbackState)
        player.resume()
        // Buffering at once, with the error cleared, shows resume() re-prepared the failed player
        // rather than just calling play.
        assertEquals(Player.STATE_BUFFERING, view.player!!.playbackState)
        assertNull(view.player!!.playerError)
        player.release()
    }

    @Test
    fun callsAfterReleaseDoNothing() {
        // Captured before release, so the final check reads this same instance.
        val exo = view.player!!
        player.release()
        player.play(channel)
        player.resume()
        player.pause()
        player.stop()
        assertEquals(channel, player.currentChannel)
        assertEquals(Player.STATE_IDLE, exo.playbackState)
    }
}
