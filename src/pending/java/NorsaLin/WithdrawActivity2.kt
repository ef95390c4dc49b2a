package NorsaLin

import app.style.ToastStyle
import app.adapters.BaseHintActivity
import app.R
import app.adapters.AdHelper
import app.adapters.GridSpacingDecoration
import app.adapters.ActivityAttachListener
import analytics.events.EventTracker
import app.auth.wechat.WeChatLoginManager
import app.auth.wechat.ErrorInfo
import app.json.TimeSync
import app.account.ConsentActionListener
import app.account.AccountManager as Account
import app.util.TimeUtils
import app.webview2.WebActivity
import views.ActivityUtils
import ad.timeout.AdSlotLoader as AdManager
import app.util.ToastUtils
import ad.timeout.AdLoadListener
import app.task.TaskStore
import RalraVel.WithdrawDialog
import app.util2.StringDecoder
import databinding.ActivityWithdrawBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

class WithdrawActivity2 : BaseHintActivity(), OnWithdrawItemListener,
    ConsentActionListener {
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private val adapter by lazy {
        WalletV2Adapter(
            this,
            this
        )
    }

    val viewModel: WordListViewModel by viewModels()
    override fun getTracker(): WordListViewModel = viewModel

    val binding: ActivityWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ActivityWithdrawBinding = binding

    override fun onSkip() {
    }

    override fun onConfirm() {
        dismissSecondaryDialog()
    }

    override fun onDecline() {
        dismissSecondaryDialog()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun onWithdrawItem(item: WithdrawItemData) {
        if (WalletManager.balanceFlow.value >= item.cash && item.flag != null) {
            binding.withdrawIcon.setImageResource(R.drawable.withdraw_button_enabled)
        } else {
            binding.withdrawIcon.setImageResource(R.drawable.withdraw_button_disabled)
        }
        adapter.notifyDataSetChanged()
    }

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, -1, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            ActivityUtils.getStatusBarHeight(this),
            0,
            0
        )
        binding.titleBar.withType(R.string.withdraw_title)
        binding.titleBar.show()


        binding.helpButton.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            startActivity(Intent(this, WithdrawHelpActivity::class.java))
        }
        binding.noticeButton.setOnClickListener {
            WebActivity.launch(this, StringDecoder.decode("", ""))
        }
        lifecycleScope.launchWhenResumed {
            viewModel.wordsState.collect(MarqueeTextCollector(this@WithdrawActivity2))
        }

        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: ErrorInfo ->
            WeChatLoginManager.handleLoginResponse(this, event, this)
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect(
                CounterTextCollector(this@WithdrawActivity2)
            )
        }


        binding.balanceText.text =
            (WalletManager.balanceFlow.value.toFloat() / TaskStore.config().getDailyCount()).toString()


        lifecycleScope.launchWhenCreated {
            WalletRepository.getDao().getFlow().collect(
                SortedItemsCollector(this@WithdrawActivity2)
            )
        }
        binding.recyclerView.adapter = adapter
        val space = resources.getDimension(R.dimen.withdraw_grid_spacing).toInt()
        val spaceItemDecoration = GridSpacingDecoration(3, space, space, false)
        binding.recyclerView.addItemDecoration(spaceItemDecoration)
        binding.refreshButton.setOnClickListener {
            showPrimaryDialog()
            AdManager.getInstance().loadAd(
                2000,
                listener = RefreshAdListener(this),
                scope = lifecycleScope
            )
        }


        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.withdrawIcon.scaleX = scale
                binding.withdrawIcon.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }

        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.withdrawGlow.scaleX = scale
                binding.withdrawGlow.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                val offset = it.animatedValue as Float
                binding.guideHand.translationX = offset
                binding.guideHand.translationY = offset
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }

        // The refresh is used up until the start of the next day
        if (TaskStore.getLastSyncTime() == TimeUtils.truncateToDay(TimeSync.getServerTime()) + 24 * 60 * 60 * 1000) {
            binding.refreshButton.setImageResource(R.drawable.refresh_button_disabled)
            binding.refreshButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.refreshButton.setImageResource(R.drawable.refresh_button_enabled)
            binding.refreshButton.isEnabled = true
            pulseAnimator.start()
        }
        binding.withdrawIcon.setOnClickListener {
            if (!adapter.items[adapter.selectedPosition].restricted
                && !adapter.items[adapter.selectedPosition].locked
            ) {
                if (WalletManager.balanceFlow.value >= adapter.items[adapter.selectedPosition].cash
                    && adapter.items[adapter.selectedPosition].flag != null
                ) {
                    checkLoginAndProceed()
                } else {
                    showPrimaryDialog()
                    AdManager.getInstance().loadAd(
                        2000,
                        listener = WithdrawAdListener(this),
                        scope = lifecycleScope
                    )
                }
            } else {
                if (WalletManager.completedTaskCount() >= 5) {
                    val config = WalletManager.withdrawConfig()
                    if (config != null && WalletManager.progressFlow.value >= config.requiredProgress) {
                        if ((WalletManager.withdrawConfig()?.remainingTimes ?: 0) > 0
                            && WalletManager.withdrawConfig()?.option?.enabled == true
                        ) {
                            checkLoginAndProceed()
                            return@setOnClickListener
                        }
                    }
                    WithdrawDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                } else {
                    val dialog = AdHelper.createRewardDialog()
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecoder.decode("", ""),
                        WalletManager.withdrawConfig()?.toJson().toString()
                    )
                    dialog.arguments = bundle
                    dialog.setOnCloseListener(TaskDialogCloseListener(this))
                    dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
            }
        }
    }

    private val pulseAnimator: ValueAnimator =
        ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.refreshButton.scaleX = scale
                binding.refreshButton.scaleY = scale
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1300
            interpolator = BounceInterpolator()
        }


    override fun onRetry() {

    }

    private fun checkLoginAndProceed() {

        if (Account.isLoggedIn()) {

            showHint(StringDecoder.decode("", ""))

            // The ad is requested once the loading dialog is attached
            val listener = object : ActivityAttachListener {
                override fun onAttach(activity: FragmentActivity) {
                    AdManager.getInstance().loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(ad: AdDataHolder) {
                            if (viewModel.loadingDialogDismissed.get()) return
                            dismissDialog()

                            SplashAdActivity.startSplashAdActivity(this@WithdrawActivity2)

                        }

                        override fun onAdFailed(ad: AdDataHolder?, error: Throwable?) {
                            if (viewModel.loadingDialogDismissed.get()) return
                            dismissDialog()

                            ToastUtils.report("", "", ToastStyle.DEFAULT)
                        }

                        override fun onAdClosed(ad: AdDataHolder?) {

                        }
                    }, scope = lifecycleScope)
                }
            }

            LoadingDialogFragment().apply {
                attachListener = listener
                show(supportFragmentManager, StringDecoder.decode("", ""))
            }

            AdManager.getInstance().requestAd(2000)

        } else {
            WeChatLoginManager.startWeChatLogin(this)
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        PromoDialogFragment().apply {
            val bundle = Bundle().apply {

                putBoolean(StringDecoder.decode("", ""), true)
            }
            arguments = bundle

        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        val token = Token("")
        EventBusProvider.get(EventBus::class.java).post(Token::class.java.name, token, 0L)

    }

}
