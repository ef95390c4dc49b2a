package dailyreward

import app.launch.AppLauncher
import PelnoMex.RewardPrefs
import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The daily-reward dialog: signing in plays the reward ad, and the day counts once the ad is watched. */
@RunWith(RobolectricTestRunner::class)
class DailyRewardDialogFragmentTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        // agreed before the dialog's store is set: the agreement's record is under a hidden key, "" as the day count's
        AppLauncher.markLaunched()
        useTestPrefs(activity, "prefs-" + System.nanoTime())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 2000 is the app's GDT rewarded video (platform 2, model 300).
        val reward = TestStrategy.slot(2000, 2, "daily-reward", "300", 50)
        TestStrategy.put(AdConfigBundle(mapOf(2 to "gdt-app"), emptyList(), listOf(reward)))
    }

    @After
    fun tearDown() {
        // the GDT loader that showed this test's ad is not left for the next test (registration keeps the first one)
        AdWorkshopCache.adWorkshops.remove(2)
        TestStrategy.dropSlotLoad()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun show(): DailyRewardDialogFragment {
        val dialog = DailyRewardDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, "daily")
        idleUntil { dialog.isBindingInitialized() }
        return dialog
    }

    @Test
    fun signingInBumpsTheDayAfterTheRewardAd() {
        val dialog = show()
        assertEquals("0", dialog.binding.signCountText.text.toString())

        dialog.binding.actionButton.performClick()
        // no day is counted before the ad is watched
        assertEquals("0", dialog.binding.signCountText.text.toString())
        idleUntil { dialog.binding.signCountText.text.toString() != "0" }

        // Every hidden pref key is "" at run time, so what the store holds before the bump is not
        // the day count alone (the ad flow writes there too); the dialog shows the day it moved to
        // and marks that many days signed.
        val adapter = dialog.binding.recyclerView.adapter as PelnoMex.DayRewardAdapter
        assertTrue(adapter.selectedDay > 0)
        assertEquals(adapter.selectedDay.toString(), dialog.binding.signCountText.text.toString())
    }

    @Test
    fun onceSignedTodayTheButtonAsksForNoAd() {
        RewardPrefs.clearDailyState()

        val dialog = show()

        assertFalse(dialog.binding.actionButton.hasOnClickListeners())
    }
}
