package app.dialog

import NorsaLin.WalletManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.task.Coins
import app.taskreward.TaskRewardInfo
import app.util.AppContextHolder
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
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
import java.time.Duration

/** CoinRewardDialog3 and CoinRewardDialog4: nothing in the app shows them, so they are shown directly on a FragmentActivity. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialog34Test {
    private lateinit var activity: FragmentActivity
    private val handedOn = mutableListOf<Coins>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        EventBusProvider.get(EventBus::class.java).observeEvent(
            activity, Coins::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { e: Coins -> handedOn += e }
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // newInstance writes the coin count and the task position under two hidden keys, both "" under the decoder
    // stand-in, so the position overwrites the count; these arguments carry the count alone (the position is then "").
    private fun dialog3(coins: Int) = CoinRewardDialog3().apply { arguments = Bundle().apply { putInt("", coins) } }

    @Test
    fun dialog3ClosingHandsOnTheCoinsItWasGiven() {
        val dialog = dialog3(300)
        dialog.show(activity.supportFragmentManager, "coins3")
        idleFor(500)
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        dialog.binding.closeButton.performClick()
        idleFor(1000)
        assertFalse(dialog.isAdded)
        assertEquals(listOf(Coins(300)), handedOn)
    }

    @Test
    fun dialog3AddsOnlyTheRewardOfItsOwnTaskAndThenTheCoinClosesIt() {
        val dialog = dialog3(300)
        dialog.show(activity.supportFragmentManager, "coins3")
        idleFor(500)
        val bus = EventBusProvider.get(EventBus::class.java)
        bus.post(TaskRewardInfo::class.java.name, TaskRewardInfo("other", 70), 0L)
        bus.post(TaskRewardInfo::class.java.name, TaskRewardInfo("", 50), 0L)
        idleFor(1500)
        assertTrue(dialog.isAdded)

        // once the reward is claimed, tapping the coin closes the dialog instead of asking for another ad
        dialog.binding.coinImage.performClick()
        idleFor(1000)
        assertFalse(dialog.isAdded)
        assertEquals(listOf(Coins(350)), handedOn)
    }

    @Test
    fun dialog4ShowsTheBalanceInCoinsAndYuanAndClosingHandsOnItsCoins() {
        WalletManager.balanceFlow.value = 30_000
        val dialog = CoinRewardDialog4.newInstance(120)
        dialog.show(activity.supportFragmentManager, "coins4")
        idleFor(500)
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)
        // 10000 coins are one yuan (the rounding pattern is a hidden string, "" here, so a whole-yuan balance is used)
        assertEquals("30000 coins ≈ ¥3.0", dialog.binding.rewardText.text.toString())

        dialog.binding.closeButton.performClick()
        idleFor(1000)
        assertFalse(dialog.isAdded)
        assertEquals(listOf(Coins(120)), handedOn)
    }
}
