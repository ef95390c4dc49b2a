/*
 * Runs a full-screen withdrawal screen that shows the wallet balance, a grid of withdrawal options
 * fed from a database flow, and a pulsing withdraw button whose artwork follows whether the
 * balance covers the reported option. setupViews wires everything: collectors on balanceFlow,
 * wordsState and the page flow push data into views, the adapter is handed this activity as its
 * WithdrawItemHandler, and click handlers branch into login, ad loading or dialogs. An eligible
 * withdraw tap runs checkLoginAndProceed, which either starts WeChat login or shows a loading
 * dialog that loads an ad from its attach callback. Animators gathered during setup, plus
 * pulseAnimator, are cancelled together in onDestroy, which also posts a Token event.
 */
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
import app.adapters.AppConfigManager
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
import app.withdraw.databinding.WithdrawActivity2Binding
import eventbus.EventBus
import eventbus.EventBusProvider
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

class WithdrawActivity2 : BaseHintActivity(), WithdrawItemHandler,
    ConsentActionListener {
    /**
     * Unspecified lets the platform choose the orientation instead of locking this screen.
     */
    override fun getScreenOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Built on first access; the activity fills both constructor arguments, and because it
     * implements WithdrawItemHandler the adapter can report items back through onWithdrawItem.
     */
    val adapter by lazy {
        WalletV2Adapter(
            this,
            this
        )
    }

    val viewModel: WordListViewModel by viewModels()
    override fun getTracker(): WordListViewModel = viewModel

    /**
     * Synchronized lazy inflation gives every caller, including getViewBinding, the collectors and
     * the animator listeners, one shared binding.
     */
    val binding: WithdrawActivity2Binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WithdrawActivity2Binding.inflate(layoutInflater)
    }
    override fun getViewBinding(): WithdrawActivity2Binding = binding

    override fun onSkip() {
    }

    override fun onConfirm() {
        dismissSecondaryDialog()
    }

    /**
     * Unlike onConfirm, declining also shows a toast after closing the secondary dialog.
     */
    override fun onDecline() {
        dismissSecondaryDialog()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Enabled artwork needs both a balance of at least item.cash and a non-null flag: balance 500
     * with cash 300 and a flag enables it, while balance 200 or a null flag disables it. Every row
     * is then redrawn.
     */
    override fun onWithdrawItem(item: WithdrawItem) {
        if (WalletManager.balanceFlow.value >= item.cash && item.flag != null) {
            binding.withdrawIcon.setImageResource(R.drawable.withdraw_button_enabled)
        } else {
            binding.withdrawIcon.setImageResource(R.drawable.withdraw_button_disabled)
        }
        adapter.notifyDataSetChanged()
    }

    override fun setupViews() {
        // Zero dim and match-parent layout make the window fill the screen without darkening what
        // is behind it; the title bar below is pushed down by the status bar height so it is not
        // covered.
        ActivityUtils.setStatusBarStyle(this, -1, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            ActivityUtils.getStatusBarHeight(this),
            0,
            0
        )
        binding.titleBar.setTitle(R.string.withdraw_title)
        binding.titleBar.initView()


        binding.helpButton.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            CloseDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
        }
        binding.noticeButton.setOnClickListener {
            WebActivity.launch(this, StringDecoder.decode("", ""))
        }
        // launchWhenResumed suspends collection while the screen is paused, so marquee updates run
        // only while it is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.wordsState.collect(MarqueeTextCollector(this@WithdrawActivity2))
        }

        // Login results arrive as ErrorInfo events on the main dispatcher from CREATED onward;
        // this is where the flow started by startWeChatLogin in checkLoginAndProceed comes back.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: ErrorInfo ->
            WeChatLoginManager.handleLoginResponse(this, event, this)
        }

        // Keeps the balance display in step with every later balanceFlow emission.
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect(
                CounterTextCollector(this@WithdrawActivity2)
            )
        }


        // Initial text is the raw balance divided by rewardSystem.scale, e.g. 1500 with scale
        // 10000 shows 0.15.
        binding.balanceText.text =
            (WalletManager.balanceFlow.value.toFloat() / AppConfigManager.rewardSystem.scale).toString()


        // Each emission of all pages is handed to SortedItemsCollector, which refills the list
        // shown by the adapter.
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.dao.observeAllPages().collect(
                SortedItemsCollector(this@WithdrawActivity2)
            )
        }
        binding.recyclerView.adapter = adapter
        // One dimension is used for both spacing arguments of the decoration.
        val space = resources.getDimension(R.dimen.withdraw_grid_spacing).toInt()
        val spaceItemDecoration = GridSpacingDecoration(3, space, space, false)
        binding.recyclerView.addItemDecoration(spaceItemDecoration)
        // Refresh shows the primary dialog, then loads an ad whose result goes to AdShowListener.
        binding.refreshButton.setOnClickListener {
            showPrimaryDialog()
            AdManager.getInstance().loadAd(
                2000,
                listener = AdShowListener(this),
                scope = lifecycleScope
            )
        }


        // The withdraw icon shrinks to 90% and back every 350 ms, forever; the glow and guide hand
        // below follow the same reversing rhythm.
        animators += ValueAnimator.ofFloat(1f, 0.9f).apply {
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

        animators += ValueAnimator.ofFloat(1f, 0f).apply {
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
        // With a single value the animator runs from 0 to 50, so the hand slides diagonally by up
        // to 50 pixels.
        animators += ValueAnimator.ofFloat(50f).apply {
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
        if (TaskStore.zeroTime == TimeUtils.truncateToDay(TimeSync.getServerTime()) + 24 * 60 * 60 * 1000) {
            // Refresh is used up when zeroTime equals the next day's start, today's truncated
            // server time plus 86,400,000 ms; any other zeroTime re-enables the button and starts
            // the pulse.
            binding.refreshButton.setImageResource(R.drawable.refresh_button_disabled)
            binding.refreshButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.refreshButton.setImageResource(R.drawable.refresh_button_enabled)
            binding.refreshButton.isEnabled = true
            pulseAnimator.start()
        }
        binding.withdrawIcon.setOnClickListener {
            // Guards an out-of-range selection; with an empty list, position 0 is already out of
            // range and the tap is ignored.
            if (adapter.selectedPosition >= adapter.items.size) {
                return@setOnClickListener
            }
            // Regular items withdraw only when the balance covers cash and a flag exists;
            // otherwise an ad is loaded instead.
            if (!adapter.items[adapter.selectedPosition].isNovice
                && !adapter.items[adapter.selectedPosition].isFakeNovice
            ) {
                if (WalletManager.balanceFlow.value >= adapter.items[adapter.selectedPosition].cash
                    && adapter.items[adapter.selectedPosition].flag != null
                ) {
                    checkLoginAndProceed()
                } else {
                    showPrimaryDialog()
                    AdManager.getInstance().loadAd(
                        2000,
                        listener = BannerAdCallback(this),
                        scope = lifecycleScope
                    )
                }
            } else {
                // Novice items, after five or more retries, withdraw only if a first policy
                // exists, pendingCount reaches its coin, remain is positive and canWithDraw is
                // true; otherwise WithdrawDialog opens. Fewer retries open the primary fragment
                // carrying the policy as JSON, which becomes the text null when there is no
                // policy.
                if (WalletManager.retryCount >= 5) {
                    val config = WalletManager.getFirstPolicy()
                    if (config != null && WalletManager.pendingCountFlow.value >= config.coin) {
                        if ((WalletManager.getFirstPolicy()?.remain ?: 0) > 0
                            && WalletManager.getFirstPolicy()?.additional?.canWithDraw == true
                        ) {
                            checkLoginAndProceed()
                            return@setOnClickListener
                        }
                    }
                    WithdrawDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                } else {
                    val dialog = AdHelper.createPrimaryFragment()
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecoder.decode("", ""),
                        WalletManager.getFirstPolicy()?.pageToJson().toString()
                    )
                    dialog.arguments = bundle
                    dialog.setDialogListener(WalletItemClickHandler(this))
                    dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * Initialized at construction, so the list exists before setupViews appends to it.
     */
    private val animators = mutableListOf<ValueAnimator>()

    /**
     * Built but not started here; setupViews starts or ends it based on whether refresh is still
     * available. Each 1300 ms cycle scales 1 to 1.1 and back with a bounce, then restarts.
     */
    val pulseAnimator: ValueAnimator =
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

    fun checkLoginAndProceed() {

        // Logged-in users get a hint and a loading dialog whose attach callback loads an ad
        // reported to WithdrawAdLoadListener.
        if (Account.isLoggedIn()) {

            showHint(StringDecoder.decode("", ""))

            // The ad is requested once the loading dialog is attached
            val listener = object : ActivityAttachListener {
                override fun attach(activity: FragmentActivity) {
                    AdManager.getInstance().loadAd(2000, listener = WithdrawAdLoadListener(this@WithdrawActivity2), scope = lifecycleScope)
                }
            }

            LoadingDialogFragment().apply {
                dismissListener = listener
                show(supportFragmentManager, StringDecoder.decode("", ""))
            }

            // Called right after the dialog is shown, separately from the loadAd made in the
            // attach callback.
            AdManager.getInstance().requestAd(2000)

        } else {
            // The outcome returns as an ErrorInfo event handled by the observer set up in
            // setupViews.
            WeChatLoginManager.startWeChatLogin(this)
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * super is not called, so back does not close the screen; a PromoDialogFragment with a true
     * boolean argument opens instead.
     */
    override fun onBackPressed() {
        PromoDialogFragment().apply {
            val bundle = Bundle().apply {

                putBoolean(StringDecoder.decode("", ""), true)
            }
            arguments = bundle

        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Cancelling every animator stops their infinite loops from updating views after destruction;
     * a Token is then posted with a 0L argument.
     */
    override fun onDestroy() {
        super.onDestroy()
        (animators + pulseAnimator).forEach { it.cancel() }
        val token = Token("")
        EventBusProvider.get(EventBus::class.java).post(Token::class.java.name, token, 0L)

    }

}
