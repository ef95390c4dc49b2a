package app.reward.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun claimingStopsThePulseOfTheCoinImage() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val dialog = RewardDialog()
        dialog.show(activity.supportFragmentManager, "reward")
        // 500 ms wait, 150 ms fade, 180 ms wait, 450 ms reveal and 1 s wait before the pulse starts
        advance(2500)
        val pulse = dialog.binding.pulseImage

        dialog.binding.claimButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scale = pulse.scaleX
        advance(100)
        assertEquals(scale, pulse.scaleX, 0f)
    }
}
