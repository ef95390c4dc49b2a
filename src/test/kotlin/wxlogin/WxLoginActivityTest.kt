package wxlogin

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.R
import app.account.AccountManager
import app.auth.wechat.ErrorInfo
import app.util.AppContextHolder
import app.util2.StringDecoder
import app.prefs.useTestPrefs
import com.tencent.mm.opensdk.modelbase.BaseResp
import eventbus.EventBus
import eventbus.EventBusProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * The WeChat sign-in page: WeChat's answer arrives as WXEntryActivity posts it (an ErrorInfo event);
 * any answer but a granted one from this app's own request leaves the user signed out with the app's message.
 * (A granted answer signs in, then asks for two permissions whose names are hidden strings, "" here, which
 * Android refuses, so that path cannot run to its end under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<WxLoginActivity>
    private lateinit var screen: WxLoginActivity

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        AccountManager.logout()
        controller = Robolectric.buildActivity(WxLoginActivity::class.java)
        screen = controller.get()
        // system services are asked for by their hidden names, "" at run time: the window manager
        // while the page lays out, the layout inflater for the dialogs afterwards
        val services = Shadow.extract<ShadowContextImpl>(screen.baseContext)
        services.setSystemService("", screen.getSystemService(Context.WINDOW_SERVICE))
        controller.setup()
        services.setSystemService("", screen.layoutInflater)
    }

    @After
    fun tearDown() {
        // the page listens on the app-wide event bus until it is destroyed
        controller.pause().stop().destroy()
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    /** What WXEntryActivity does with WeChat's auth answer. */
    private fun weChatAnswers(errCode: Int, code: String?, state: String?) {
        EventBusProvider.get(EventBus::class.java).post(ErrorInfo::class.java.name, ErrorInfo(errCode, code, state), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aCancelledDeniedOrForeignAnswerLeavesTheUserSignedOutWithTheAppsMessage() {
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, StringDecoder.decode("", ""))
        assertEquals(context.getString(R.string.login_canceled), lastToast())

        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null, StringDecoder.decode("", ""))
        assertEquals(context.getString(R.string.login_denied), lastToast())

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code", "another app's request")
        assertEquals(context.getString(R.string.login_failed), lastToast())

        assertFalse(AccountManager.isLoggedIn())
    }
}
