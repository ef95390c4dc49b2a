package app.rewards

import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.callback.AppState
import app.coin.reward.ShadowHiddenColor
import app.dialog.BaseRewardFragment
import app.dialog.CoinRewardDialog
import app.dialog.CoinRewardDialog2
import app.dialog.RewardDialogTest
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The lucky-wheel page: a spin uses one of the day's spins and opens the treasure boxes its count reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class ItemGridFragmentTest {
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: ItemGridFragment
    private lateinit var viewModel: RewardViewModel
    private val adStyle = AppState.state

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the box spacing asks for the window manager by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.windowManager)
        useTestPrefs(activity, "prefs-" + System.nanoTime())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // no ad slot is set up, so the page's banner and the dialog's ads fail at once.
        TestStrategy.put(AdConfigBundle(emptyMap(), emptyList(), emptyList()))
        // the ad style the server hands out picks the spin's reward dialog; its hidden value is "" here
        AppState.state = ""
        fragment = ItemGridFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        viewModel = ViewModelProvider(fragment)[RewardViewModel::class.java]
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        AppState.state = adStyle
        RewardDialogTest.uninstallWatchedAd()
        TestStrategy.dropSlotLoad()
    }

    /** Lets the animations run (the wheel turns for ~3 s, then the result animation plays). */
    private fun runFor(ms: Long, done: () -> Boolean = { false }) {
        var left = ms
        while (left > 0 && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(1)
            left -= 16
        }
    }

    @Test
    fun aSpinUsesOneOfTheDaysSpinsAndOpensTheFirstBox() {
        val spinsLeft = viewModel.remainderFlow.value

        fragment.binding.bounceView.performClick()
        runFor(10_000) { viewModel.countFlow.value == 1 }

        assertEquals(spinsLeft - 1, viewModel.remainderFlow.value)
        assertEquals(1, viewModel.countFlow.value)
        // the spin's reward dialog is up, and the box for one spin can be opened
        assertTrue(fragment.childFragmentManager.fragments.any { it is BaseRewardFragment<*> })
        assertEquals(RewardState.STATE_READY, viewModel.levelsFlow.value[0].status)
        assertEquals(RewardState.STATE_LOCKED, viewModel.levelsFlow.value[1].status)
        assertTrue(fragment.binding.bounceView.isClickable)
    }

    @Test
    fun withNoSpinsLeftTheWheelDoesNotTurn() {
        viewModel.remainderFlow.value = 0

        fragment.binding.bounceView.performClick()
        runFor(5_000)

        assertEquals(0, viewModel.countFlow.value)
        assertEquals(0f, fragment.binding.spinView.rotation)
        assertTrue(fragment.childFragmentManager.fragments.none { it is BaseRewardFragment<*> })
    }

    @Test
    fun aBoxOpenedAfterItsAdIsAwarded() {
        RewardDialogTest.installWatchedAd()
        viewModel.incrementPlays()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(app.R.id.button)!!.performClick()
        runFor(1000)
        val adDialog = fragment.childFragmentManager.fragments.single { it is CoinRewardDialog2 } as CoinRewardDialog2
        adDialog.binding.confirmButton.performClick()
        runFor(60_000) { activity.supportFragmentManager.fragments.any { it is CoinRewardDialog } }
        (activity.supportFragmentManager.fragments.single { it is CoinRewardDialog } as CoinRewardDialog).binding.closeButton.performClick()
        runFor(2000)

        assertEquals(RewardState.STATE_CLAIMED, viewModel.levelsFlow.value[0].status)
        val box = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(ResourceIds.StyleIds.styleTitle), box.findViewById<android.widget.TextView>(app.R.id.statusText)!!.text.toString())
    }
}
