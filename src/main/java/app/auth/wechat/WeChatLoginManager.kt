/*
 * Runs a WeChat login in two steps. startWeChatLogin checks that WeChat is installed, may show a
 * progress dialog and sends a SendAuth request carrying authState. handleLoginResponse later
 * compares the returned state with authState and branches on the error code. The dialog and
 * authState are shared object state, so authState should be set before startWeChatLogin and left
 * unchanged until the response is handled. A returned code goes to AccountManager.login, whose
 * outcome reaches the caller's listener; cancel maps to onSkip, denial to onRetry and other errors
 * to onDecline.
 */
package app.auth.wechat

import app.style.ToastStyle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import analytics.events.EventTracker
import app.account.AccountManager
import app.account.ConsentActionListener
import app.adapters.AppConfigManager
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.util.AppContextHolder
import app.util.ToastUtils
import EEccc3cc476.ProgressDialogFragment as LoginDialog
import app.util2.StringTable.StringDecoder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Singleton manager for WeChat login flow.
 * Handles authentication state, dialog management, and login API.
 */
object WeChatLoginManager {

    /**
     * Created on first show and reused for every later login; dismissal does not set it back to
     * null.
     */
    private var loginDialog: LoginDialog? = null
    /**
     * Sent as the request state and checked against the response's stateStr; if both are null they
     * count as a match.
     */
    var authState: String? = null

    @JvmField
    val loginDialogTag = StringDecoder.decode("", "")

    /**
     * The config is read on the first access to appId. A null config or id is cached, so later
     * accesses do not read the config again.
     */
    private val appIdLazy = lazy {
        AppConfigManager.getConfig()?.wechatAppId
    }
    val appId: String? by appIdLazy

    /**
     * Builds the API only when appId is non-null. AppContextHolder.context must be set by first
     * access, or the !! throws.
     */
    private val wxApiLazy = lazy {
        appId?.let { id ->
            WXAPIFactory.createWXAPI(AppContextHolder.context!!, id, false)
        }
    }
    val wxApi: IWXAPI? by wxApiLazy

    /**
     * Starts WeChat authorization login
     */
    fun startWeChatLogin(activity: BaseHintActivity? = null) {
        // A null wxApi counts as not installed, so a missing app id leads to the else branch.
        val isWeChatInstalled = wxApi?.isWXAppInstalled == true

        if (isWeChatInstalled) {
            // Show the login dialog before handing off to WeChat
            activity?.let { showLoginDialog(it) }
            
            val req = SendAuth.Req().apply {
                scope = StringDecoder.decode("", "")
                state = authState
            }
            wxApi?.sendReq(req)
            // Set just before control passes to WeChat; nothing in this object sets it back.
            ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        } else {
            ToastUtils.report("", "", ToastStyle.DEFAULT)
        }
    }

    /**
     * Shows the WeChat login dialog
     */
    private fun showLoginDialog(activity: BaseHintActivity) {
        if (loginDialog == null) {
            loginDialog = LoginDialog()
        }
        
        // Ensure dialog is not already showing/added before showing again
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }

        loginDialog?.show(
            activity.supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Dismisses the login dialog
     */
    private fun dismissLoginDialog() {
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Handles the WeChat authorization response
     */
    fun handleLoginResponse(
        activity: BaseHintActivity,
        response: ErrorInfo,
        loginCallback: ConsentActionListener?,
    ) {
        // Any response whose state differs from the one sent is rejected before its error code is
        // read, and the caller gets onDecline.
        if (response.stateStr != authState) {
            dismissLoginDialog()
            ToastUtils.showToast(ResourceIds.string.login_failed)
            loginCallback?.onDecline()
            return
        }

        when (response.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val code = response.code
                if (code != null) {
                    AccountManager.login(
                        activity.lifecycleScope,
                        1,
                        code,
                        object : ConsentActionListener {
                            // Both outcomes log a result and close the dialog. On failure, the
                            // toast comes after the callback.
                            override fun onConfirm() {
                                EventTracker.logLoginResult(StringDecoder.decode("", ""))
                                ToastUtils.showToast(ResourceIds.string.login_success)
                                loginCallback?.onConfirm()
                                dismissLoginDialog()
                            }

                            override fun onDecline() {
                                EventTracker.logLoginResult(StringDecoder.decode("", ""))
                                loginCallback?.onDecline()
                                dismissLoginDialog()
                                ToastUtils.showToast(ResourceIds.string.login_failed)
                            }

                            // Skip and retry from the account login are ignored, so the caller
                            // only ever sees confirm or decline from this path.
                            override fun onSkip() {}
                            override fun onRetry() {}
                        },
                    )
                } else {
                    // An OK response without a code shows a failure toast and closes the dialog,
                    // but calls no listener method.
                    dismissLoginDialog()
                    ToastUtils.showToast(ResourceIds.string.login_failed)
                }
            }
            
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissLoginDialog()
                ToastUtils.showToast(ResourceIds.string.login_canceled)
                loginCallback?.onSkip()
            }
            
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissLoginDialog()
                ToastUtils.showToast(ResourceIds.string.login_denied)
                loginCallback?.onRetry()
            }
            
            else -> {
                dismissLoginDialog()
                ToastUtils.showToast(ResourceIds.string.login_failed)
                loginCallback?.onDecline()
            }
        }
    }
}
