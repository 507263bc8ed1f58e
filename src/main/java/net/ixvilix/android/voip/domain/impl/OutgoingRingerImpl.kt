package net.ixvilix.android.voip.domain.impl

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException
import net.ixvilix.android.voip.domain.api.OutgoingRinger

class OutgoingRingerImpl(
    private val context: Context
) : OutgoingRinger {

    private var player: MediaPlayer? = null

    override fun start() {
        val ctx = context
        // A playing beep is stopped and released first, so two players never sound together.
        if (player?.isPlaying == true) stop()
        player?.release()

        player = MediaPlayer()

        // Voice-communication usage plays the beep on the call audio path, not as media.
        val audioAttr = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build()

        player?.setAudioAttributes(audioAttr)

        try {
            // Loads res/raw/beep from this app's package. prepare() blocks until the file is
            // ready.
            player?.setDataSource(ctx, Uri.parse("android.resource://${ctx.packageName}/raw/beep"))
            player?.prepare()
            player?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no player exists.
     */
    override fun stop() {
        player?.stop()
        player?.release()
        player = null
    }
}
