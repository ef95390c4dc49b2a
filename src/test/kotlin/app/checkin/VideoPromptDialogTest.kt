package app.checkin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPromptDialogTest {

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun dismissingTheDialogStopsItsPulse() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "prefs-" + System.nanoTime())
        // The sign day and the videos left today share one hidden key ("" here), and the line that counts them is
        // built from hidden text: a time in the next seven weeks whose low 32 bits (read back as the count) are 0 leaves it out.
        PreferenceStore.getInstance().putLong("", ((System.currentTimeMillis() shr 32) + 1) shl 32)
        val dialog = VideoPromptDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "videoPrompt")
        advance(300)
        val pulse = dialog.binding.pulseView

        dialog.binding.dismissButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = pulse.scaleX
        advance(100)
        assertEquals(scale, pulse.scaleX, 0f)
    }
}
