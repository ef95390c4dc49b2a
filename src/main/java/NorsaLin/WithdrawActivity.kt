/*
 * Runs the wallet withdraw screen. It shows the coin balance and a grid of withdraw options, and
 * turns a tap on an option into a login check, a withdraw check in the view model, an ad shown in
 * the ad container, and then the withdraw request. setupViews wires the buttons, the adapter, the
 * login event observer and two flow collectors, and can show a guide overlay after a short delay.
 * Results arrive in onResult, where START_WITHDRAW loads an ad whose close calls requestWithdraw.
 * pendingAd and isTaskMode choose the branch onWalletItem takes, and onDestroy posts one of two
 * bus events depending on isAutoStart.
 */
package NorsaLin

import app.style.ToastStyle
import app.adapters.ActivityAttachListener
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.adapters.BaseHintActivity
import app.adapters.GridSpacingDecoration
import app.adapters.ResourceIds

import eventbus.EventBus
import eventbus.EventBusProvider

import databinding.ActivityWithdrawBinding

import app.account.AccountManager
import app.account.ConsentActionListener

import app.util.NumberUtils

import logging.AppLogger

import app.util2.StringDecoder

import app.util.ToastUtils

import app.ads.AdInstance as AdFlyweight

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager

import analytics.events.EventTracker

import app.auth.wechat.ErrorInfo as LoginEvent
import app.auth.wechat.WeChatLoginManager as LoginManager

import app.ads.NoOpAdEventListener as ScreenButton

import views.ActivityUtils

import com.binioter.guideview.Component
import com.binioter.guideview.GuideBuilder

import app.R
import app.databinding.ItemTabConstraintBinding
import app.databinding.ItemTabLinearBinding
import app.util2.StringDecoder.decode as v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WithdrawActivity : BaseHintActivity(), View.OnClickListener, WalletItemListener,
    WithdrawListener, ConsentActionListener {
    
    /**
     * Activity-scoped view model; getTracker returns this same instance, so the login-day message
     * in onResult reads its dayCount.
     */
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Inflated on first access, so setupViews, the collectors and getViewBinding all work on one
     * binding instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWithdrawBinding.inflate(layoutInflater) }
    /**
     * Created on first use inside setupViews, with this activity passed for both constructor
     * arguments.
     */
    private val adapter by lazy {
        WalletWithdrawAdapter(
            this, this
        )
    }
    
    /**
     * Read from an intent extra in setupViews; it decides whether a guide is shown after a delay
     * and which event onDestroy posts.
     */
    private var isAutoStart = false
    /**
     * Also read from the intent; it picks the list guide over the button guide, and it makes
     * onWalletItem skip the pending-ad branch.
     */
    private var isTaskMode = false
    /**
     * Set when the button guide is dismissed and cleared again when the withdraw-button ad fails
     * to load.
     */
    private var guideDismissed = false
    /**
     * Set by onConfirm and cleared once the ad in onWalletItem has loaded or failed, so each
     * confirm yields at most one ad play.
     */
    private var pendingAd = false
    
    /**
     * After consent, the next wallet item tap plays an ad instead of starting a withdraw (when not
     * in task mode).
     */
    override fun onConfirm() {
        pendingAd = true
        dismissSecondaryDialog()
    }
    
    /**
     * Declining closes the open dialog and shows a toast, and leaves pendingAd as it was.
     */
    override fun onDecline() {
        dismissSecondaryDialog()
        ToastUtils.report(
            "", "", ToastStyle.DEFAULT
        )
    }
    
    override fun onSkip() {
    }
    
    override fun getScreenName(): String = StringDecoder.decode("", "")
    
    /**
     * Order matters here: the intent flags must be read before the guide branch uses them, and the
     * listeners and adapter are attached right after the guide coroutine is launched.
     */
    override fun setupViews() {
        ActivityUtils.setFullscreen(this, true)
        // Turns off the window dim and stretches the window to full width and height.
        window.setDimAmount(0f)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        
        isAutoStart = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        isTaskMode = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        
        // The wallet config is applied only when parseChapter returns a non-null value for the
        // extra.
        val chapter = parseChapter(intent?.getStringExtra(StringDecoder.decode("", "")))
        chapter?.let { viewModel.applyWalletConfig(it) }
        
        if (isAutoStart) {
            // The 400 ms wait gives the list time to lay out; if it still has no children,
            // showGuideOnList returns and shows nothing.
            lifecycleScope.launch {
                delay(400)
                if (isTaskMode) {
                    showGuideOnList()
                    startPulseAnimation()
                } else {
                    showGuideOnButton()
                }
            }
        } else {
            // Without auto start the pulse begins at once; with auto start it begins after the
            // list guide opens, or after the button guide is dismissed.
            startPulseAnimation()
        }
        
        binding.helpButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        
        binding.recyclerView.adapter = adapter
        // The same spacing dimension is used for both axes, so column and row gaps are equal.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                xSpacing = resources.getDimension(ResourceIds.DimenIds.itemSpacing).toInt(),
                ySpacing = resources.getDimension(ResourceIds.DimenIds.itemSpacing).toInt()
            )
        )
        
        val onLoginEvent: (LoginEvent) -> Unit = { event ->
            LoginManager.handleLoginResponse(this, event, this)
        }
        // Login events keyed by the event class name are delivered on the main thread while the
        // activity is at least CREATED, and each one is passed on to LoginManager.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, LoginEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
            onLoginEvent
        )
        // The balance flow is collected only from the CREATED state on; each value updates both
        // the coin count and its money text.
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect(CoinCountCollector())
        }
        lifecycleScope.launchWhenCreated {
            viewModel.itemList.collect(SortedListCollector())
        }
        
        // Requested ahead of time for the two values that AdDialogLauncher and the ad flows in
        // onResult later pass to loadAd.
        AdManager.getInstance().requestAd(1020)
        AdManager.getInstance().requestAd(1030)
    }
    
    private fun showGuideOnButton() {
        // Highlights the withdraw button. Dismissing the guide logs an event, sets guideDismissed
        // and clicks the button, so the user goes through the same ad flow as a real tap, and then
        // the pulse starts.
        GuideBuilder()
            .setTargetView(binding.withdrawButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                
                override fun onDismiss() {
                    EventTracker.logEvent(StringDecoder.decode("", ""))
                    guideDismissed = true
                    binding.withdrawButton.performClick()
                    startPulseAnimation()
                }
            }).addComponent(LinearTabFactory())
            .createGuide()
            .show(this)
    }
    
    private fun showGuideOnList() {
        // Without a laid-out first item there is no view to highlight, so no guide is shown.
        if (binding.recyclerView.childCount == 0) return
        // Highlights the guide target inside the first list item. On dismiss it requests the ad
        // again and starts WeChat login when no account is logged in.
        GuideBuilder().setTargetView(
            binding.recyclerView[0].findViewById<View>(
                ResourceIds.AdViewIds.guideTarget
            )
        ).setAlpha(150).setHighTargetCorner(20).AAa4aa747aa(true).setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                
                override fun onDismiss() {
                    EventTracker.logEvent(StringDecoder.decode("", ""))
                    AdManager.getInstance().requestAd(1030)
                    if (!AccountManager.isLoggedIn()) {
                        LoginManager.startWeChatLogin(this@WithdrawActivity)
                    }
                }
            }).addComponent(ConstraintTabFactory())
            .createGuide()
            .show(this)
    }
    
    private fun startPulseAnimation() {
        // The keyframes 1, 0.8, 1, 0.8, 1 over 1500 ms give two linear shrinks to 80% size. After
        // each run it waits 2000 ms and restarts the same animator, so one cycle takes 3.5 s.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            binding.withdrawButton.scaleX = animator.animatedValue as Float
            binding.withdrawButton.scaleY = animator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            
            override fun onAnimationEnd(animation: Animator) {
                // The restart runs in lifecycleScope, so once the activity is destroyed the
                // pending delay is cancelled and the loop stops.
                lifecycleScope.launch {
                    delay(2000)
                    animator.start()
                }
            }
            
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }
    
    /**
     * Closes the loading dialog, shows a toast, logs the event and resets the matching adapter
     * item by label. It then shows the success dialog with coin divided by 10000 at one decimal;
     * for example, coin 3000 shows as 0.3.
     */
    fun showWithdrawResult(data: CoinBalance) {
        dismissSecondaryDialog()
        ToastUtils.report(
            "", "", ToastStyle.DEFAULT
        )
        EventTracker.logEvent(StringDecoder.decode("", ""))
        
        adapter.resetByLabel(data.additional?.label)
        val callback = AdDialogLauncher()
        val dialog = AdHelper.createWithdrawSuccessDialog(
            NumberUtils.formatFloat(data.coin / 10000f, 1)
        )
        // When the success dialog is dismissed, AdDialogLauncher loads and shows the ad for 1020.
        dialog.setOnDismissListener(callback)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }
    
    override fun onClick(v: View?) {
        // Dispatches on the identity of the clicked view; clicks from other views fall through and
        // do nothing.
        when (v) {
            binding.backButton -> finish()
            binding.helpButton -> {
                EventTracker.logEvent(StringDecoder.decode("", ""))
                CloseDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
            }
            
            binding.recordButton -> {
                EventTracker.logEvent(StringDecoder.decode("", ""))
                startActivity(Intent(this, WithdrawalFragment::class.java))
            }
            
            binding.withdrawButton -> {
                // The hint stays up until the ad loads or fails; both callbacks close it before
                // anything else happens.
                showHint(StringDecoder.decode("", ""))
                EventTracker.logEvent(StringDecoder.decode("", ""))
                AdManager.getInstance().loadAd(2000, listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: AdFlyweight) {
                        dismissSecondaryDialog()
                        ad.show2(
                            this@WithdrawActivity,
                            binding.adContainer,
                            AdEventListener(this@WithdrawActivity)
                        )
                    }

                    override fun onAdFailed() {
                        dismissSecondaryDialog()
                        ToastUtils.report(
                            "",
                            "", ToastStyle.DEFAULT
                        )
                        // A failed load clears guideDismissed, so it is true only after a guide
                        // dismissal whose ad request has not failed.
                        guideDismissed = false
                    }
                }, scope = lifecycleScope)
            }
        }
    }
    
    override fun onWalletItem(data: CoinBalance?) {
        // With a confirmed consent and not in task mode, the tap only plays the ad and starts no
        // withdraw. Otherwise the tap is logged with its coin value, the ad is requested again,
        // and a logged-in user goes on to checkWithdraw while others are sent to WeChat login.
        if (pendingAd && !isTaskMode) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            AdManager.getInstance().loadAd(1030, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    ad.show2(this@WithdrawActivity, binding.adContainer, object : ScreenButton() {
                        override fun onAdClicked() {
                        }
                        
                        override fun onAdClosed() {
                        }
                    })
                    // The hint is closed after show2 is called, and pendingAd is cleared whether
                    // the ad loads or fails.
                    dismissSecondaryDialog()
                    pendingAd = false
                }

                override fun onAdFailed() {
                    dismissSecondaryDialog()
                    pendingAd = false
                }

            }, scope = lifecycleScope)
        } else {
            EventTracker.logEvent(
                StringDecoder.decode("", ""), params = mapOf(
                    StringDecoder.decode("", "") to data?.coin
                )
            )
            AdManager.getInstance().requestAd(1030)
            if (AccountManager.isLoggedIn()) {
                // A null item is logged with a null coin and then ignored here.
                data?.let { viewModel.checkWithdraw(it, this) }
            } else {
                LoginManager.startWeChatLogin(this)
            }
        }
    }
    
    override fun onResult(code: WithdrawErrorCode, coin: CoinBalance) {
        when (code) {
            // The withdraw happens only after the user closes the ad; if the ad fails, the user
            // gets a toast and nothing is requested.
            WithdrawErrorCode.START_WITHDRAW -> {
                showHint(StringDecoder.decode("", ""))
                // The dialog loads the ad once it is attached to an activity
                val listener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        AdManager.getInstance().loadAd(1030, listener = object : AdLoadListener {
                            override fun onAdLoaded(ad: AdFlyweight) {
                                ad.show2(this@WithdrawActivity, binding.adContainer, object : ScreenButton() {
                                    override fun onAdClicked() {
                                    }
                                    
                                    override fun onAdClosed() {
                                        viewModel.requestWithdraw(coin, this@WithdrawActivity)
                                    }
                                })
                            }

                            override fun onAdFailed() {
                                dismissSecondaryDialog()
                                ToastUtils.report(
                                    "", "", ToastStyle.DEFAULT
                                )
                            }

                        }, scope = lifecycleScope)
                    }
                }
                // The listener is set before show, so it is already in place when the dialog calls
                // it.
                val dialog: BaseBindingDialogFragment<*> = LoadingDialogFragment()
                dialog.dismissListener = listener
                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                // Requested right after the dialog is shown, so it is already in progress by the
                // time the listener calls loadAd.
                AdManager.getInstance().requestAd(1030)
            }
            WithdrawErrorCode.SUCCESS -> {
                showWithdrawResult(coin)
            }
            
            WithdrawErrorCode.FAILED, WithdrawErrorCode.NO_INTERNET -> {
                dismissSecondaryDialog()
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
            }
            
            WithdrawErrorCode.COIN_DISCONTENT -> {
                dismissSecondaryDialog()
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
            }
            
            // Logs how many views are still missing: needViewCount, or 0 when absent, minus the
            // current count. For example, 5 needed and 3 watched gives 2.
            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                dismissSecondaryDialog()
                AppLogger.log(StringDecoder.decode("", "") + ((coin.additional?.needViewCount
                    ?: 0).toInt() - AdViewCounter.adViewCount) + StringDecoder.decode("", ""))
            }
            
            // Logs the remaining login days: needLoginDays, or 0 when absent, minus the view
            // model's dayCount. For example, 7 needed and 4 counted gives 3.
            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                dismissSecondaryDialog()
                AppLogger.log(StringDecoder.decode("", "") + ((coin.additional?.needLoginDays
                    ?: 0).toInt() - getTracker().dayCount.value) + StringDecoder.decode("", ""))
            }
        }
    }
    
    override fun onDestroy() {
        // Each event is posted under its own class name as the key, with 0L as the last argument.
        super.onDestroy()
        if (isAutoStart) {
            val event = FlagHolder("")
            EventBusProvider.get(EventBus::class.java)
                .post(FlagHolder::class.java.name, event, 0L)
        } else {
            val event = Token("")
            EventBusProvider.get(EventBus::class.java)
                .post(Token::class.java.name, event, 0L)
        }
    }
    
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    
    override fun getViewBinding(): ActivityWithdrawBinding = binding
    override fun getTracker(): WithdrawViewModel = viewModel

    /**
     * A null list is ignored. Items whose label is missing sort first, because sortedBy places
     * null keys first. A last part that is not a number makes toInt throw.
     */
    private inner class SortedListCollector : FlowCollector<List<CoinBalance?>?> {
        override suspend fun emit(value: List<CoinBalance?>?) {
            value?.let {
                // Ordered by the number after the last separator of the label
                adapter.updateItems(
                    value.sortedBy { it?.additional?.label?.split(v2("", ""))?.last()?.toInt() },
                    true
                )
            }
        }
    }

    private inner class CoinCountCollector : FlowCollector<Int> {
        /**
         * Shows the raw count and its money value at two decimals; for example, 12345 becomes
         * 1.2345 before formatting.
         */
        override suspend fun emit(value: Int) {
            binding.coinCount.text = value.toString()
            binding.coinDesc.text = getString(
                R.string.coin_value_format,
                NumberUtils.formatFloat(value / 10000.0f, 2)
            )
        }
    }

    // Shows the interstitial preloaded on slot 1020 once the withdraw-success dialog is closed
    private inner class AdDialogLauncher : ActivityAttachListener {
        /**
         * The ad is shown in the activity handed in by the dialog with no event listener, and a
         * failed load is silently ignored.
         */
        override fun attach(activity: FragmentActivity) {
            AdManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    ad.show2(activity, binding.adContainer, null)
                }

                override fun onAdFailed() {
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * Supplies the label view and fixed layout numbers for the overlay of showGuideOnButton.
     */
    private class LinearTabFactory : Component {
        override fun spanCount(): Int = 4

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 10

        override fun itemHeight(): Int = 48

        override fun createView(layoutInflater: LayoutInflater): View {
            return ItemTabLinearBinding.inflate(layoutInflater).apply {
                title.text = v2("", "")
            }.root
        }

    }

    /**
     * Supplies the plain label view for the overlay of showGuideOnList, using five spans and no
     * offsets.
     */
    private class ConstraintTabFactory : Component {
        override fun spanCount(): Int = 5

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 0

        override fun itemHeight(): Int = 32

        override fun createView(layoutInflater: LayoutInflater): View {
            return ItemTabConstraintBinding.inflate(layoutInflater).root
        }
    }
}
