package app.account

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.core.app.proto.GetUinfo
import app.R
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class AccountDeleteActivityTest {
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

    private fun signIn() {
        runBlocking {
            AccountManager.login(this, 1, "wx-code", object : ConsentActionListener {
                override fun onDecline() {}
                override fun onSkip() {}
            })
        }
        // the sign-in fetches the user info by itself; its answer lands before the cases change it
        val fetched = System.currentTimeMillis() + 5_000
        while (AccountManager.userInfo.value == null && System.currentTimeMillis() < fetched) Thread.sleep(10)
        runBlocking {
            AccountManager.fetchUserInfo(this, object : UserInfoListener {
                override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) {}
                override fun onRequestRefresh() {}
            })
        }
        assertTrue(AccountManager.isLoggedIn())
        assertNotNull(AccountManager.userInfo.value)
    }

    private fun idleWhileSignedIn(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (AccountManager.isLoggedIn() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun confirmingTheDeletionDeletesTheAccountLogsOutAndRestartsTheApp() {
        signIn()
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        val list = activity.getViewBinding().recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.adapter!!.itemCount)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.name_view)!!.text.toString()
        }
        assertEquals(context.getString(R.string.function_name_type_four), names.last())

        // the consent dialog's cancel-account button calls back the screen
        activity.onCancel()
        idleWhileSignedIn(10_000)

        assertFalse(AccountManager.isLoggedIn())
        assertNull(AccountManager.userInfo.value)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(context.packageName + "", restart.action)
    }

    @Test
    fun aDeletionTheServerRefusesKeepsTheAccountSignedIn() {
        signIn()
        // the server knows no account under this openid and answers with an error code
        AccountManager.userInfo.value = AccountManager.userInfo.value!!.toBuilder().setOpenid("unknown").build()
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        activity.onCancel()
        idleWhileSignedIn(3_000)

        assertTrue(AccountManager.isLoggedIn())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun confirmingTheDeletionBeforeTheUserInfoIsLoadedDeletesTheDevicesAccount() {
        signIn()
        // the user info is not there: the request names no openid and the server takes the device's account
        AccountManager.userInfo.value = null
        val activity = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        activity.onCancel()
        idleWhileSignedIn(10_000)

        assertFalse(AccountManager.isLoggedIn())
        assertEquals(context.packageName + "", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theDeletionDialogOfARecreatedScreenStillDeletesTheAccount() {
        signIn()
        val screen = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup()
        // the screen's dialog is open (held before its view: the message's link spans sit at hidden-string positions)
        val shown = ConsentDialogFragment(screen.get())
        screen.get().supportFragmentManager.beginTransaction().add(shown, "")
            .setMaxLifecycle(shown, Lifecycle.State.CREATED).commitNow()
        // the screen turns
        screen.recreate()
        val restored = screen.get().supportFragmentManager.findFragmentByTag("") as ConsentDialogFragment
        restored.onClick(View(context).apply { id = R.id.cancel_button })
        idleWhileSignedIn(10_000)

        assertFalse(AccountManager.isLoggedIn())
        assertEquals(context.packageName + "", shadowOf(screen.get()).nextStartedActivity.action)
    }
}
