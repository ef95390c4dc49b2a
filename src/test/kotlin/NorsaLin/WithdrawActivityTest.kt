package NorsaLin

import android.app.Application
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.R
import app.account.AccountManager
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        MMKV.initialize(context, context.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs-" + System.nanoTime(), MMKV.MULTI_PROCESS_MODE)))
        AccountManager.isLoggedIn()
    }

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
}
