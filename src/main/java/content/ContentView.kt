package content

import android.media.MediaPlayer
import app.reward.dialog.PlaybackSettings
import app.util.AppContextHolder

/**
 * Plays the main screen's short sound for a tab (a resource id), when sound is on in the settings;
 * [show]'s second argument is the loop count (0 plays once).
 */
class ContentView {

    private var player: MediaPlayer? = null

    fun show(resId: Int, loop: Int) {
        if (!PlaybackSettings.isSoundEnabled()) return
        destroy()
        val context = AppContextHolder.context ?: return
        player = MediaPlayer.create(context, resId)?.apply {
            isLooping = loop != 0
            setOnCompletionListener { destroy() }
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.takeIf { !it.isPlaying }?.start()
    }

    fun destroy() {
        player?.release()
        player = null
    }
}
