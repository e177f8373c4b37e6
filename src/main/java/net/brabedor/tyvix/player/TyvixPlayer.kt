/*
 * Wraps one ExoPlayer that plays a channel's HLS stream into the given PlayerView and passes
 * playing and error state to an optional callback. The player is built once, at construction, with
 * small buffer sizes and auto-play on. Each call to play builds a new HTTP-backed HLS source for
 * the channel and prepares it. Resume reuses the remembered channel: it reloads the stream after a
 * stop or an error, and otherwise just unpauses. After release, the player methods do nothing.
 */
package net.brabedor.tyvix.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import net.brabedor.tyvix.data.Channel

class TyvixPlayer(
    private val context: Context,
    private val playerView: PlayerView,
    private val onStateChanged: ((isPlaying: Boolean, error: String?) -> Unit)? = null
) {
    private var exoPlayer: ExoPlayer? = null
    var currentChannel: Channel? = null
        private set

    init {
        setupPlayer()
    }

    private fun setupPlayer() {
        // Playback starts once 500 ms is buffered, or 1000 ms after a rebuffer, and loading keeps
        // between 1.5 s and 4 s ahead.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                1500,  // minBufferMs
                4000,  // maxBufferMs
                500,   // bufferForPlaybackMs
                1000   // bufferForPlaybackAfterRebufferMs
            )
            .build()

        exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build().also { player ->
                player.playWhenReady = true
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Buffering, ended and idle states all report false with no error; only
                        // READY with playWhenReady set counts as playing.
                        val isPlaying = playbackState == Player.STATE_READY && player.playWhenReady
                        onStateChanged?.invoke(isPlaying, null)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        onStateChanged?.invoke(false, error.message)
                    }
                })
            }
        playerView.player = exoPlayer
        playerView.useController = false
    }

    fun play(channel: Channel) {
        // The channel is set before the null check, so it is remembered even when the player has
        // been released.
        currentChannel = channel
        val player = exoPlayer ?: return

        // A new factory is built on every call, with 8 s connect and read timeouts, and it follows
        // redirects between http and https.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("Tyvix/1.0 (Android; ExoPlayer)")
            .setConnectTimeoutMs(8_000)
            .setReadTimeoutMs(8_000)
            .setAllowCrossProtocolRedirects(true)

        // Chunkless preparation lets the source prepare from the playlist alone, without first
        // loading a media segment.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .setAllowChunklessPreparation(true)
            .createMediaSource(MediaItem.fromUri(channel.streamUrl))

        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun resume() {
        val player = exoPlayer ?: return
        val channel = currentChannel ?: return
        // After stop() or an error the player is IDLE or holds an error, and play() alone would
        // not reload, so the whole source is rebuilt.
        if (player.playbackState == Player.STATE_IDLE || player.playerError != null) {
            play(channel)
        } else {
            player.play()
        }
    }

    fun stop() {
        exoPlayer?.stop()
    }

    fun release() {
        exoPlayer?.release()
        // Clearing the field turns every later call into a no-op instead of a call on a released
        // player.
        exoPlayer = null
    }
}
