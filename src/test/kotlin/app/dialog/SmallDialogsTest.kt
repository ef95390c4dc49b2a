package app.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.adapters.AppConfigManager
import app.dialog2.CountdownFragment
import android.view.View
import app.coin.reward.CoinRewardDialog as WatchAdCoinDialog
import app.util.AppContextHolder
import NorsaLin.WalletManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The small dialogs of app.dialog / app.dialog2: what each shows and when it closes. */
@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun scoreDialogShowsTheBalanceInPointsAndOnlyConfirmRunsItsAction() {
        val scale = AppConfigManager.rewardSystem.scale
        WalletManager.balanceFlow.value = scale * 250
        var confirmed = 0
        val dialog = ScoreDialogFragment.create().apply { onDismiss = { confirmed++ } }
        dialog.show(activity.supportFragmentManager, "score")
        idle()

        assertEquals("250", dialog.binding.amountText.text.toString())
        assertEquals(50, dialog.binding.progressBar.progress)

        dialog.binding.confirmButton.performClick()
        idle()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)

        val cancelled = ScoreDialogFragment.create().apply { onDismiss = { confirmed++ } }
        cancelled.show(activity.supportFragmentManager, "score")
        idle()
        cancelled.binding.cancelButton.performClick()
        idle()
        assertEquals(1, confirmed)
        assertFalse(cancelled.isAdded)
    }

    @Test
    fun textDialogRunsTheActionOfTheButtonPressedAndCloses() {
        val pressed = mutableListOf<String>()
        val dialog = TextDialogFragment().apply {
            message = "Leave?"
            onPositive = { pressed.add("yes") }
            onNegative = { pressed.add("no") }
        }
        dialog.show(activity.supportFragmentManager, "text")
        idle()
        assertEquals("Leave?", dialog.binding.messageText.text.toString())

        dialog.binding.positiveButton.performClick()
        idle()
        assertEquals(listOf("yes"), pressed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun countdownDialogClosesItselfWhenItsFourSecondsRunOut() {
        val dialog = CountdownFragment()
        dialog.show(activity.supportFragmentManager, "countdown")
        idle()
        assertTrue(dialog.isAdded)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dialog.isAdded)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun nonCancelableDialogIsShownOnceAndCannotBeCancelled() {
        val dialog = NonCancelableDialogFragment()
        dialog.showIfNotAdded(activity.supportFragmentManager)
        idle()
        dialog.showIfNotAdded(activity.supportFragmentManager)
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it === dialog })
        assertFalse(dialog.isCancelable)

        dialog.dismissIfAdded()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun watchAdCoinDialogOffersItsCloseButtonOnlyAfterThreeAndAHalfSeconds() {
        val dialog = WatchAdCoinDialog()
        dialog.show(activity.supportFragmentManager, "coins")
        idle()
        assertEquals(View.GONE, dialog.binding.closeButton.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600))
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun loadingAdDialogStopsItsRotationOnceClosed() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val dialog = LoadingAdDialog.newInstance(false, false)
        dialog.show(activity.supportFragmentManager, "loading")
        advance(500)
        val icon = dialog.binding.rotatingIcon

        dialog.binding.closeButton.performClick()
        idle()
        val rotation = icon.rotation
        advance(100)
        assertEquals(rotation, icon.rotation, 0f)
    }

    @Test
    fun rewardedLoadingAdDialogClosedBeforeItsCountdownEndsPressesNoLoad() {
        // Frames run only as the test moves the clock, so the four seconds pass only as the test says.
        ShadowChoreographer.setPaused(true)
        val dialog = LoadingAdDialog.newInstance(true, true)
        dialog.show(activity.supportFragmentManager, "loading")
        advance(500)

        dialog.dismissAllowingStateLoss()
        advance(4000)
        // a press of its load button opens the auto-start settings
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
