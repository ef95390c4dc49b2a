package com.jalvono.meteringsystem.wxapi

import RequestBuilder.ObjectStore
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.R
import app.account.AccountDeleteActivity
import app.account.AccountManager
import app.account.ConsentActionListener
import app.auth.wechat.ErrorInfo
import app.auth.wechat.WeChatLoginManager
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.util2.StringDecoder
import app.prefs.useTestPrefs
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * Signing in with WeChat: the test plays the WeChat app (installed in the package manager, answering
 * the auth request by starting the app's WXEntryActivity the way the WeChat SDK's channel does).
 */
@RunWith(RobolectricTestRunner::class)
class WeChatSignInTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var screen: AccountDeleteActivity
    private var outcome = ""

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        AccountManager.logout()
        // the app config as AppConfigManager.fetchConfig stores it: the WeChat app id under its hidden key
        // (read at once: the hidden preference keys are all "" here, so later writes replace it)
        PreferenceStore.getInstance().putString(
            StringDecoder.decode("", ""),
            JSONObject().put(StringDecoder.decode("", ""), "wx-app-id").toString()
        )
        assertEquals("wx-app-id", WeChatLoginManager.appId)
        // set by the start-up (AppInitializer)
        WeChatLoginManager.authState = StringDecoder.decode("", "")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

        screen = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        Shadow.extract<ShadowContextImpl>(screen.baseContext).setSystemService("", screen.layoutInflater)
        // the screens that sign in listen for WXEntryActivity's answer like this
        EventBusProvider.get(EventBus::class.java).observeEvent(
            screen, ErrorInfo::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: ErrorInfo ->
            WeChatLoginManager.handleLoginResponse(screen, event, object : ConsentActionListener {
                override fun onConfirm() { outcome = "confirm" }
                override fun onDecline() { outcome = "decline" }
                override fun onSkip() { outcome = "skip" }
                override fun onRetry() { outcome = "retry" }
            })
        }
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    /** WeChat answers the auth request: its SDK channel starts the app's WXEntryActivity. */
    private fun weChatAnswers(errCode: Int, code: String?, state: String?) {
        val resp = SendAuth.Resp().apply {
            this.errCode = errCode
            this.code = code
            this.state = state
        }
        val bundle = Bundle().apply {
            resp.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(context, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            token = "com.tencent.mm.openapi.token"
            this.bundle = bundle
        })
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component?.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertTrue(entry.isFinishing)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun loginDialogShown(): Boolean =
        screen.supportFragmentManager.fragments.any { it is EEccc3cc476.ProgressDialogFragment && it.isAdded }

    @Test
    fun aGrantedAuthLogsInWithTheServerAndClosesTheLoginDialog() {
        WeChatLoginManager.startWeChatLogin(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loginDialogShown())

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code", WeChatLoginManager.authState)
        waitFor { outcome.isNotEmpty() }

        assertEquals("confirm", outcome)
        assertTrue(AccountManager.isLoggedIn())
        assertEquals(context.getString(R.string.login_success), lastToast())
        assertFalse(loginDialogShown())
    }

    @Test
    fun aCancelledDeniedOrForeignAuthLeavesTheUserLoggedOutWithTheAppsMessage() {
        WeChatLoginManager.startWeChatLogin(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loginDialogShown())
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, WeChatLoginManager.authState)
        waitFor { outcome.isNotEmpty() }
        assertEquals("skip", outcome)
        assertEquals(context.getString(R.string.login_canceled), lastToast())
        assertFalse(loginDialogShown())

        outcome = ""
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null, WeChatLoginManager.authState)
        waitFor { outcome.isNotEmpty() }
        assertEquals("retry", outcome)
        assertEquals(context.getString(R.string.login_denied), lastToast())

        // an answer to a request this app did not make (another state) is refused
        outcome = ""
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code", WeChatLoginManager.authState + "other")
        waitFor { outcome.isNotEmpty() }
        assertEquals("decline", outcome)
        assertEquals(context.getString(R.string.login_failed), lastToast())
        assertFalse(AccountManager.isLoggedIn())
    }
}
