/*
 * Runs a WeChat sign-in screen. A sliding button sends a SendAuth request through the WeChat SDK,
 * and the reply comes back as an ErrorInfo event on the event bus. handleWxResponse checks that
 * reply and, on success, passes the auth code to AccountManager.login with this activity as
 * listener. onConfirm fetches user info, and onUserInfoLoaded requests ads, shows a loading dialog
 * and asks for two permissions. The permission result, whether granted or not, closes the dialog
 * and opens MainActivity in a cleared task.
 */
package wxlogin

import app.style.ToastStyle
import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.about.AppInfoViewModel
import app.account.AccountManager
import app.account.ConsentActionListener
import app.account.UserInfoListener
import app.adapters.AppConfigManager
import app.adapters.BaseHintActivity
import app.auth.wechat.ErrorInfo
import app.dialog.HintDialog
import eventbus.EventBus
import eventbus.EventBusProvider
import app.util.ToastUtils
import app.util2.StringDecoder
import ad.strategy.AdStrategyFetcher
import ad.timeout.AdSlotLoader as AdManager
import app.ui.rows.WxLoginBinding
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.main.MainActivity
import views.ActivityUtils

/**
 * WxLoginActivity handles the WeChat integration for user login.
 */
class WxLoginActivity :
    BaseHintActivity(),
    ConsentActionListener,
    UserInfoListener {

    /**
     * Created on first use; if the config is null, a null app id is passed.
     */
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(this, AppConfigManager.getConfig()?.wechatAppId, false)
    }

    /**
     * One dialog instance, shown in onUserInfoLoaded and dismissed in onRequestPermissionsResult.
     */
    private val loadingDialog by lazy {
        HintDialog()
    }

    private val viewModel by viewModels<AppInfoViewModel>()

    val binding: WxLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WxLoginBinding.inflate(layoutInflater)
    }

    /**
     * Lets onRequestPermissionsResult tell this activity's request apart from other permission
     * results.
     */
    private val permissionRequestCode = 12113

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getTracker(): AppInfoViewModel = viewModel
    override fun getViewBinding(): WxLoginBinding = binding

    override fun setupViews() {
        ActivityUtils.setFullscreen(this, true)

        // Receives the WeChat auth response posted by the SDK callback
        val eventBus = EventBusProvider.get(EventBus::class.java)
        // Delivers ErrorInfo events on Main.immediate only while the activity is at least CREATED,
        // so handleWxResponse always runs on the main thread.
        eventBus.observeEvent(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { result: ErrorInfo ->
            handleWxResponse(result)
        }

        binding.loginButton.setOnClickListener {
            // When WeChat is missing, no request is sent and only a report toast appears.
            if (wxApi.isWXAppInstalled) {
                showHintResource(2131821344)
                val req = SendAuth.Req()
                // The state value set here must match the one checked in handleWxResponse, or the
                // reply is rejected.
                req.scope = StringDecoder.decode("", "")
                req.state = StringDecoder.decode("", "")
                wxApi.sendReq(req)
            } else {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }
        }

        // Slides the button in from the right; on a 1080 px wide screen, translationX goes from
        // 1080 to 0 over 500 ms.
        val animation = ValueAnimator.ofFloat(AppUtils.getScreenWidth(this).toFloat(), 0f)
        animation.addUpdateListener {
            val value = it.animatedValue as Float
            binding.loginButton.translationX = value
        }
        animation.duration = 500
        animation.start()
    }

    /**
     * A state mismatch is rejected before the error code is read. Only ERR_OK with a non-null code
     * goes on to login, and every other path dismisses the secondary dialog and shows a toast.
     */
    private fun handleWxResponse(result: ErrorInfo) {
        if (result.stateStr != StringDecoder.decode("", "")) {
            ToastUtils.showToast(2131821343)
            return
        }
        when (result.errorCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissSecondaryDialog()
                ToastUtils.showToast(2131821342)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissSecondaryDialog()
                ToastUtils.showToast(2131821341)
            }
            BaseResp.ErrCode.ERR_OK -> {
                showHintResource(2131820928)
                // A success reply without a code gets the same failure toast as an unknown error
                // code.
                if (result.code != null) {
                    // lifecycleScope ties any coroutine AccountManager launches there to this
                    // activity's lifecycle.
                    AccountManager.login(lifecycleScope, 1, result.code!!, this)
                } else {
                    dismissSecondaryDialog()
                    ToastUtils.showToast(2131821343)
                }
            }
            else -> {
                dismissSecondaryDialog()
                ToastUtils.showToast(2131821343)
            }
        }
    }

    override fun onUserInfoLoaded(resp: GetUinfo.GetUserInfoResp) {
        dismissSecondaryDialog()
        // Both callbacks are empty, so the outcome of the strategy fetch is ignored here.
        AdStrategyFetcher.fetchStrategy({}, {})
        AdManager.getInstance().requestAd(2000)
        // Stays visible until the permission result arrives.
        loadingDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        val permissions = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }

    override fun onConfirm() {
        dismissSecondaryDialog()
        // The user info result returns through onUserInfoLoaded, because this activity is the
        // listener.
        AccountManager.fetchUserInfo(lifecycleScope, this)
        showHintResource(2131821323)
    }

    override fun onSkip() {}

    override fun onDecline() {
        dismissSecondaryDialog()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun onRequestRefresh() {
        dismissSecondaryDialog()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun onRetry() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Any exception from dismissing is swallowed, so navigation to MainActivity still
            // happens.
            try {
                loadingDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
            val intent = Intent(this, MainActivity::class.java)
            // Together with CLEAR_TASK, this removes the login screen from the back stack, so Back
            // cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
}
