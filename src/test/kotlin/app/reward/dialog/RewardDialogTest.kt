package app.reward.dialog

import Eccc3ccE803.FeatureFlags
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.util.AppContextHolder
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.dropSlotLoad()
        FeatureFlags.enabled = false
    }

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

    @Test
    fun theNextAdIsLoadedAfterTheClaimAdClosesThoughTheDialogHasGone() {
        // ads the viewer watches to their end; each slot shown is noted
        val shown = mutableListOf<Int>()
        val activity = screenWithAds(TestAdNetwork { shown += adInfo.slotId; onShowSuccessPrice("10"); onDismissed() }, listOf(2001, 1022), "reward")

        val dialog = RewardDialog()
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.claimButton.performClick()
        // the claim ad shows a second after it loads; its report closes the dialog, and five seconds after
        // the ad closes, slot 1022's ad is loaded and shown
        idleUntil { 1022 in shown }
        assertTrue(shown.toString(), 2001 in shown)
        assertFalse(dialog.isAdded)
        assertTrue(shown.toString(), 1022 in shown)
    }
}
