package ZalmeZo

import NorsaLin.WalletManager
import RequestBuilder.ObjectStore
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.account.ConsentActionListener
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import kotlinx.coroutines.runBlocking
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
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        AccountManager.logout()
        WalletManager.balanceFlow.value = 0
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    @Test
    fun theProfileShowsTheSignedInUsersCoins() {
        runBlocking {
            AccountManager.login(this, 1, "wx-code", object : ConsentActionListener {
                override fun onDecline() {}
                override fun onSkip() {}
            })
        }
        assertTrue(AccountManager.isLoggedIn())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // the user's coins come in (a reward); the page shows them in units of the wallet's scale
        // (10000 coins a yuan). The first text is formatPercent's, whose format is a hidden string ("" here).
        WalletManager.balanceFlow.value = 50000
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", fragment.binding.coinsText.text.toString())
    }
}
