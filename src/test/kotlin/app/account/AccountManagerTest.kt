package app.account

import RequestBuilder.ObjectStore
import android.content.Context
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        AccountManager.logout()
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun login(code: String): String {
        var answer = ""
        runBlocking {
            AccountManager.login(this, 1, code, object : ConsentActionListener {
                override fun onConfirm() { answer = "confirm" }
                override fun onDecline() { answer = "decline" }
                override fun onSkip() {}
            })
        }
        return answer
    }

    @Test
    fun aWeChatCodeTheServerTakesLogsInAndLogoutEndsIt() {
        assertEquals("confirm", login("wx-code"))
        assertTrue(AccountManager.isLoggedIn())

        AccountManager.logout()
        assertFalse(AccountManager.isLoggedIn())
        assertNull(AccountManager.userInfo.value)
    }

    @Test
    fun aCodeTheServerRefusesLeavesTheUserLoggedOut() {
        assertEquals("decline", login(""))
        assertFalse(AccountManager.isLoggedIn())
    }
}
