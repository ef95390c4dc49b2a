package NorsaLin

import ad.model.AdConfigBundle
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.R
import app.account.AccountManager
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        AccountManager.isLoggedIn()
    }

    @After
    fun resetSlotStore() = TestStrategy.dropSlotLoad()

    @Test
    fun theScreenShowsTheWalletBalanceAndItsCashValue() {
        WalletManager.balanceFlow.value = 12345
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = activity.getViewBinding()
        assertEquals("12345", binding.coinCount.text.toString())
        assertEquals(context.getString(R.string.coin_value_format, "1.23"), binding.coinDesc.text.toString())

        WalletManager.balanceFlow.value = 20000
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.coin_value_format, "2"), binding.coinDesc.text.toString())
    }

    @Test
    fun aPaidTierShowsTheWithdrawSuccessDialog() {
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        activity.onResult(WithdrawErrorCode.SUCCESS, CoinBalance(3000, 0, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is DialogFragment && it.isAdded })
    }

    @Test
    fun theHintClosesWhenTheWithdrawAdCannotLoad() {
        // a strategy with no ad for slot 1030 (nor any other): the ad's load fails
        TestStrategy.put(AdConfigBundle(emptyMap(), emptyList(), emptyList()))
        TestStrategy.dropSlotLoad()
        // Frames run only as the test moves the clock, so the loading dialog's three seconds pass only as the test says.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(WithdrawActivity::class.java)
        // The hint dialog asks for the inflater by its hidden name, "" at run time.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", controller.get().layoutInflater)
        val activity = controller.setup().get()
        activity.onResult(WithdrawErrorCode.START_WITHDRAW, CoinBalance(3000, 0, null))
        // the dialogs' pending transactions run now
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.secondaryDialog.isAdded)

        // the loading dialog closes itself after three seconds and then loads the ad
        val until = System.currentTimeMillis() + 4000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.supportFragmentManager.executePendingTransactions()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
        assertFalse(activity.secondaryDialog.isAdded)
    }

    @Test
    fun autoStartInTaskModeWithNoTiersYetStillPulsesTheWithdrawButton() {
        // The hidden extras share one key: auto-start and task mode are both on, and no tier list comes
        val intent = Intent(context, WithdrawActivity::class.java).putExtra("", true)
        // Frames run each time the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        repeat(70) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        assertNotEquals(1f, activity.getViewBinding().withdrawButton.scaleX, 0f)
    }
}
