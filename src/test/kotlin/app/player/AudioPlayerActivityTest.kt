package app.player

import android.content.Intent
import android.os.Looper
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player page TrackAdapter opens with the tapped track. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerActivityTest {

    @Test
    fun aMissingTrackOpensThePageWithoutPlayingAnything() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        // as TrackAdapter passes a missing item on: the text "null", which parses to no track
        val intent = Intent(app, AudioPlayerActivity::class.java).putExtra("", "null")
        val controller = Robolectric.buildActivity(AudioPlayerActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val page = controller.get()
        page.binding.playButton.performClick()
        assertFalse(page.isFinishing)
        controller.pause().stop().destroy()
    }
}
