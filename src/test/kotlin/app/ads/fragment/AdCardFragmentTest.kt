package app.ads.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback.AppState
import app.coin.reward.ShadowHiddenColor
import app.dialog.RewardDialogTest
import app.dialog.RewardTaskDialog
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The flip cards: each flipped card plays a reward ad; once it has paid, the next card flips by itself. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class AdCardFragmentTest {
    private val adStyle = AppState.state

    @After
    fun tearDown() {
        AppState.state = adStyle
        RewardDialogTest.uninstallWatchedAd()
    }

    private fun runFor(ms: Long, done: () -> Boolean) {
        val until = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun afterACardsAdTheNextCardFlips() {
        // the cards shake in turn without end; frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "prefs-" + System.nanoTime())
        RewardDialogTest.installWatchedAd()
        // no ad style is handed out, so the card's ad plays in the task dialog
        AppState.state = null
        val fragment = AdCardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val cards = fragment.binding.recyclerView.adapter as FlopAdapter
        // The dialog's task count is kept under a hidden key, "" here, which the page's auto-flip switch
        // also writes. All five done, the dialog shows no "N to go" text, whose spans sit at hidden-string positions.
        PreferenceStore.getInstance().putInt("", 5)

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(app.R.id.image)!!.performClick()
        runFor(5_000) { fragment.childFragmentManager.fragments.any { it is RewardTaskDialog } }
        (fragment.childFragmentManager.fragments.single { it is RewardTaskDialog } as RewardTaskDialog).binding.collectButton.performClick()
        runFor(15_000) { cards.items[1].flopAnimStatus == FlopState.RUNNING }

        // the next card turns over by itself, and only that one
        assertEquals(FlopState.RUNNING, cards.items[1].flopAnimStatus)
        assertFalse(cards.items.drop(2).any { it.isFlopped || it.flopAnimStatus == FlopState.RUNNING })
    }
}
