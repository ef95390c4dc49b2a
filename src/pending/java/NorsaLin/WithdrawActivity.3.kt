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

import util.formatFloatWithDigits

import logging.AppLogger

import app.util2.StringDecoder

import app.util.ToastUtils

import app.ads.AdInstance as AdFlyweight

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager

import analytics.events.EventTracker

import login.LoginEvent
import app.auth.wechat.WeChatLoginManager as LoginManager

import metrics.Metrics

import views.ActivityUtils

import com.binioter.guideview.GuideBuilder

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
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
import kotlinx.coroutines.launch

class WithdrawActivity : BaseHintActivity(), View.OnClickListener, WalletItemListener,
    WithdrawListener, ConsentActionListener {
    
    private val viewModel: WithdrawViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWithdrawBinding.inflate(layoutInflater) }
    private val adapter by lazy {
        WalletWithdrawAdapter(
            this, this
        )
    }
    
    private var isAutoStart = false
    private var isTaskMode = false
    private var guideDismissed = false
    private var pendingAd = false
    
    override fun onConfirm() {
        pendingAd = true
        dismissSecondaryDialog()
    }
    
    override fun onDecline() {
        dismissSecondaryDialog()
        ToastUtils.report(
            "", "", ToastStyle.DEFAULT
        )
    }
    
    override fun onSkip() {
    }
    
    override fun getScreenName(): String = StringDecoder.decode("", "")
    
    override fun setupViews() {
        ActivityUtils.setFullscreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        
        isAutoStart = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        isTaskMode = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        
        val chapter = BookJson.parseChapter(intent?.getStringExtra(StringDecoder.decode("", "")))
        chapter?.let { viewModel.setCoinInfo(it) }
        
        if (isAutoStart) {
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
            startPulseAnimation()
        }
        
        binding.helpButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spacing = resources.getDimension(ResourceIds.DimenIds.itemSpacing).toInt()
            )
        )
        
        val onLoginEvent: (LoginEvent) -> Unit = { event ->
            LoginManager.handleLoginResponse(this, event, this)
        }
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, LoginEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
            onLoginEvent
        )
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect(CoinCountCollector(this@WithdrawActivity))
        }
        lifecycleScope.launchWhenCreated {
            viewModel.itemList.collect(SortedListCollector(this@WithdrawActivity))
        }
        
        AdManager.getInstance().requestAd(1020)
        AdManager.getInstance().requestAd(1030)
    }
    
    private fun showGuideOnButton() {
        GuideBuilder()
            .setTargetView(binding.withdrawButton)
            .A422ooooo4A(150)
            .A4dAdddd862(20)
            .A4iiii812Ai(10)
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
        GuideBuilder().setTargetView(
            binding.recyclerView[0].findViewById<View>(
                ResourceIds.AdViewIds.guideTarget
            )
        ).A422ooooo4A(150).A4dAdddd862(20).AAa4aa747aa(true).A4iiii812Ai(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                
                override fun onDismiss() {
                    EventTracker.logEvent(StringDecoder.decode("", ""))
                    AdManager.getInstance().requestAd(1030)
                    if (!AccountManager.isLoggedIn()) {
                        LoginManager.startLogin(this@WithdrawActivity)
                    }
                }
            }).addComponent(ConstraintTabFactory())
            .createGuide()
            .show(this)
    }
    
    private fun startPulseAnimation() {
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
    
    fun showWithdrawResult(data: CoinBalance) {
        dismissSecondaryDialog()
        ToastUtils.report(
            "", "", ToastStyle.DEFAULT
        )
        Metrics.reportEvent(ResourceIds.EventIds.withdrawSuccess)
        
        adapter.setLabel(data.additional?.label)
        val callback = AdDialogLauncher(data)
        val dialog = AdHelper.createCashFragment(
            (data.coin / 10000f).formatFloatWithDigits(1).toString()
        )
        dialog.setOnDismissListener(callback)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }
    
    override fun onClick(v: View?) {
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
                        guideDismissed = false
                    }
                }, scope = lifecycleScope)
            }
        }
    }
    
    override fun onWalletItemDismissed() {
    }
    
    override fun onWalletItem(data: CoinBalance?) {
        if (pendingAd && !isTaskMode) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            AdManager.getInstance().loadAd(1030, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    ad.show2(this@WithdrawActivity, binding.adContainer, object : ScreenButton() {
                        override fun onScreenButtonClicked() {
                        }
                        
                        override fun onScreenButtonClosed() {
                        }
                    })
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
                data?.let { viewModel.withdraw(it, this) }
            } else {
                LoginManager.startLogin(this)
            }
        }
    }
    
    override fun onWithdrawResult(code: WithdrawStatus, coin: CoinBalance) {
        when (code) {
            WithdrawStatus.START_WITHDRAW -> {
                showHint(StringDecoder.decode("", ""))
                // The dialog loads the ad once it is attached to an activity
                val listener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        AdManager.getInstance().loadAd(1030, listener = object : AdLoadListener {
                            override fun onAdLoaded(ad: AdFlyweight) {
                                ad.show2(this@WithdrawActivity, null, object : ScreenButton() {
                                    override fun onScreenButtonClicked() {
                                    }
                                    
                                    override fun onScreenButtonClosed() {
                                        viewModel.withdraw(coin, this@WithdrawActivity)
                                    }
                                })
                            }

                            override fun onAdFailed() {
                            }

                        }, scope = lifecycleScope)
                    }
                }
                val dialog: BaseBindingDialogFragment<*> = LoadingDialogFragment()
                dialog.attachListener = listener
                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                AdManager.getInstance().requestAd(1030)
            }
            WithdrawStatus.SUCCESS -> {
                showWithdrawResult(coin)
            }
            
            WithdrawStatus.FAILED -> {
                dismissSecondaryDialog()
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
            }
            
            WithdrawStatus.COIN_DISCONTENT -> {
                dismissSecondaryDialog()
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
            }
            
            WithdrawStatus.VIEW_COUNT_DISCONTENT -> {
                dismissSecondaryDialog()
                AppLogger.log(StringDecoder.decode("", "") + ((coin.additional?.needViewCount
                    ?: 0).toInt() - AdViewCounter.adViewCount) + StringDecoder.decode("", ""))
            }
            
            WithdrawStatus.LOGIN_DAY_DISCONTENT -> {
                dismissSecondaryDialog()
                AppLogger.log(StringDecoder.decode("", "") + ((coin.additional?.needLoginDays
                    ?: 0).toInt() - getTracker().dayCount.value) + StringDecoder.decode("", ""))
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        if (isAutoStart) {
            val event = AutoWithdrawClosedEvent("")
            EventBusProvider.get(EventBus::class.java)
                .post(AutoWithdrawClosedEvent::class.java.name, event, 0L)
        } else {
            val event = WithdrawClosedEvent("")
            EventBusProvider.get(EventBus::class.java)
                .post(WithdrawClosedEvent::class.java.name, event, 0L)
        }
    }
    
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    
    override fun getViewBinding(): ActivityWithdrawBinding = binding
    override fun getTracker(): WithdrawViewModel = viewModel
}
