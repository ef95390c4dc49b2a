package app.reward.dialog

import android.os.Looper
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.coin.reward.ShadowHiddenColor
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reward result page AdHelper makes: its skip button plays slot 2001's ad. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class ResultDialogFragmentTest {

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.dropSlotLoad()
    }

    @Test
    fun theAdsAreLoadedAgainAfterTheSkipAdClosesThoughThePageHasGone() {
        // an ad the viewer watches to its end; each slot asked for is noted
        val requested = mutableListOf<Int>()
        var shown = false
        val activity = screenWithAds(TestAdNetwork({ requested += it.slotId; 10 }) { shown = true; onShowSuccessPrice("10"); onDismissed() }, listOf(2001, 1040), "result")

        val page = ResultDialogFragment()
        page.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.skipButton.performClick()
        // the ad shows a second after it loads; once it closes, slot 1040 is loaded again five seconds later
        idleUntil { 1040 in requested }
        assertTrue(shown)
        assertTrue(requested.toString(), 1040 in requested)
    }
}
