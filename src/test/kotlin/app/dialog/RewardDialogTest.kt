package app.dialog

import app.ads.TestAdNetwork
import app.launch.AppLauncher
import NorsaLin.WalletManager
import RequestBuilder.ObjectStore
import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.adapters.AdHelper
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.task.Coins
import app.taskreward.TaskRewardInfo
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import server.StandInServer
import java.time.Duration

/** The coin dialog AdHelper.createTaskFragment makes (RewardDialog while no ad style is set). */
@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        installWatchedAd()
    }

    @After
    fun tearDown() = uninstallWatchedAd()

    companion object {
        /** Slot 2000, the reward video the reward dialogs play, on the watched test network; the stand-in server pays the task. */
        fun installWatchedAd() {
            val context = RuntimeEnvironment.getApplication()
            System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
            DisplayUtils.appContext = context
            DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
            AppLauncher.markLaunched()
            // a reward ad the viewer watches to its end
            AdWorkshopCache.adWorkshops[9] = TestAdNetwork({ 50 }) { onShowSuccessPrice("50"); onDismissed() }
            // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
            // slot 2000 is the reward video the dialog plays (model 300), under an ad id of its own, so no
            // load an earlier test left in the ad cache answers for it.
            val reward = TestStrategy.slot(2000, 9, "coin-reward-" + System.nanoTime(), "300", 50)
            TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(reward)))
            TestStrategy.dropSlotLoad()
        }

        fun uninstallWatchedAd() {
            AdWorkshopCache.adWorkshops.remove(9)
            TestStrategy.dropSlotLoad()
            StandInServer.stop()
            System.clearProperty(ObjectStore.SERVER_URL_KEY)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun afterItsRewardAdTheDialogPaysTheTaskRewardIntoTheBalanceAndHandsThatAmountOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val bus = EventBusProvider.get(EventBus::class.java)
        val paid = mutableListOf<TaskRewardInfo>()
        val handedOn = mutableListOf<Coins>()
        bus.observeEvent(activity, TaskRewardInfo::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { e: TaskRewardInfo -> paid += e }
        bus.observeEvent(activity, Coins::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { e: Coins -> handedOn += e }
        val balance = WalletManager.balance

        // as the watch-ad coin dialog shows it (showCoinDialog)
        val dialog = AdHelper.createTaskFragment(300)
        assertTrue(dialog is RewardDialog)
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        (dialog as RewardDialog).binding.imgCoin.performClick()
        idleUntil { paid.isNotEmpty() }
        val reward = paid.single().taskReward
        assertEquals(balance + reward, WalletManager.balance)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.binding.closeButton.performClick()
        idleUntil { handedOn.isNotEmpty() }
        // the coins the dialog hands on are the reward paid, no longer the 300 it opened with
        assertEquals(listOf(Coins(reward)), handedOn)
    }
}
