/*
 * Full-window, non-cancelable wallet dialog that shows the coin balance, a grid of withdrawal
 * tiers and a five-step novice progress meter, and turns taps into ad, login or withdrawal flows.
 * The balance text and the tier list are driven by two flows, WalletManager.balanceFlow and the
 * DAO's page flow, each collected in lifecycleScope. onWithdrawItem reacts to a chosen tier by
 * switching the ad button image, and the ad button's click handler branches on the selected item:
 * novice tiers depend on retryCount reaching 5 and on the first policy, while regular tiers either
 * load an ad or go through showRewardAd, which requires login first. Four endlessly repeating
 * animators start in onViewReady and are cancelled in onDestroyView, and dismissal posts a
 * DismissEvent carrying the isNovice argument.
 */
package withdraw

import app.style.ToastStyle
import app.account.AccountManager
import app.account.ConsentActionListener
import app.ads.NoOpAdEventListener as AdCallback
import ad.timeout.AdLoadListener as AdListener
import app.ads.AdInstance as AdSlotInnerEntity
import app.errors.ApiError
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.adapters.ActivityAttachListener
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.adapters.BaseHintActivity
import NorsaLin.WalletItemListener as DialogListener
import app.adapters.GridSpacingDecoration
import app.R
import RalraVel.WithdrawDialog as WithdrawConfirmDialog
import databinding.WithdrawBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auth.wechat.ErrorInfo
import app.auth.wechat.WeChatLoginManager
import app.util.ToastUtils
import app.util2.StringDecoder
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.json.TimeSync
import app.util.TimeUtils
import app.util.ViewUtils
import views.ActivityUtils
import app.webview2.WebActivity
import app.adapters.AppConfigManager
import app.dialog.NoviceState as DismissEvent
import NorsaLin.CoinBalance
import NorsaLin.pageToJson
import NorsaLin.LoadingDialogFragment
import NorsaLin.PromoDialogFragment
import NorsaLin.WalletManager
import NorsaLin.WalletV2Adapter
import NorsaLin.WithdrawDatabaseHolder
import NorsaLin.WithdrawItem
import NorsaLin.WithdrawItemHandler as WithdrawItemCallback
import NorsaLin.WordListViewModel

class WithdrawDialog : BaseBindingDialogFragment<WithdrawBinding>(), WithdrawItemCallback, ConsentActionListener {
    /**
     * Lazy because requireContext() only works once the fragment is attached; the first access
     * happens in onViewReady.
     */
    val adapter by lazy { WalletV2Adapter(requireContext(), this) }
    val viewModel: WordListViewModel by viewModels()
    /**
     * Pulses the refresh button's scale 1 → 1.1 → 1 every 1300 ms with a bounce, restarting
     * forever; it is a field so the refresh-state check can start or end it and onDestroyView can
     * cancel it through animators.
     */
    private val bounceAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            scaleIconOnUpdate(it)
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }
    /**
     * Read once from the arguments written by newInstance under the same key; false when arguments
     * are null or the key is absent.
     */
    val isNovice: Boolean by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }
    /**
     * Empty until the end of onViewReady, so cancelling in onDestroyView before then does nothing.
     */
    private var animators = listOf<ValueAnimator>()


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding {
        return WithdrawBinding.inflate(inflater, container, false)
    }

    /**
     * Together with getHeight and getDimAmount below, asks the base dialog for a layout that fills
     * the window with no dimming behind it.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }


    /**
     * Uses the same test as the ad button's regular-tier branch, so the icon shows which path a
     * tap will take. Example: balance 500 and cash 300 with a non-null flag hides withdrawArea and
     * shows the gold icon; cash 800 shows the draw icon and the withdraw area.
     */
    override fun onWithdrawItem(withdrawItem: WithdrawItem) {
        if((WalletManager.balanceFlow.value >= withdrawItem.cash) && withdrawItem.flag != null){
            ViewUtils.hideView(binding.withdrawArea)
            binding.adButton.setImageResource(R.drawable.gold)
        }else{
            binding.adButton.setImageResource(R.drawable.draw)
            ViewUtils.showView(binding.withdrawArea)
        }
        // Redraws every tile so they reflect the newly chosen item.
        adapter.notifyDataSetChanged()
    }

    override fun onSkip() {
        // Do nothing
    }

    override fun onRetry() {
        // Do nothing
    }

    override fun onViewReady() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // With touch-outside and back both blocked, the dialog closes only through explicit
        // dismiss calls such as those from the sign button.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // Handle help button clicks
        binding.helpButton.setOnClickListener {
            WebActivity.launch(requireContext(), StringDecoder.decode("", ""))
        }

        // Handle sign button clicks
        binding.signButton.setOnClickListener {
            // Compares zeroTime with the TimeUtils.truncateToDay value of server time plus
            // 86,400,000 ms (24 hours). On a match the dialog simply closes; otherwise a
            // PromoDialogFragment opens and this dialog closes only once its dismiss listener
            // fires.
            if (TaskStore.zeroTime == TimeUtils.truncateToDay(TimeSync.getServerTime()) + 24 * 60 * 60 * 1000) {
                dismissAllowingStateLoss()
            } else {
                val v2 = PromoDialogFragment()
                v2.arguments = Bundle().apply { putBoolean(StringDecoder.decode("", ""), true) }
                v2.dismissListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        dismissAllowingStateLoss()
                    }
                }
                v2.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        }

        // Routes ErrorInfo events, posted under the class name, to the WeChat login handler while
        // this dialog is at least CREATED; passing this as the listener is what later calls
        // onConfirm or onDecline. The cast requires the host activity to be a BaseHintActivity.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, ErrorInfo::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { errorInfo: ErrorInfo ->
            WeChatLoginManager.handleLoginResponse(requireActivity() as BaseHintActivity, errorInfo, this)
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect {
                // Raw balance is divided by the configured scale for display. Example: 12345 with
                // a scale of 10000 shows "1.2345".
                binding.balanceText.text = (it.toFloat() / AppConfigManager.rewardSystem.scale).toString()
            }
        }

        // Sets the text from the current value right away instead of waiting for the collector's
        // first emission.
        val balance = WalletManager.balanceFlow.value.toFloat()
        binding.balanceText.text = (balance / AppConfigManager.rewardSystem.scale).toString()
        val failedCount = WalletManager.retryCount
        // Integer math against a goal of 5. Example: 3 failed attempts give 3 * 100 / 5 = 60.
        binding.progressBar.progress = failedCount * 100 / 5
        binding.progressText.text = getString(R.string.progress_display, failedCount, 5)
        binding.goalText.text = getString(R.string.goal_text, 5)

        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.dao.observeAllPages().collect {
                // Each emission carries the full page list; it is sorted by ascending cash so the
                // cheapest tier comes first.
                adapter.updateItems(it.sortedBy { item -> item.cash }, true)
            }
        }
        // Setup RecyclerView
        binding.taskList.adapter = adapter
        val spanCount = 3
        val spacing = resources.getDimension(R.dimen.gridSpacing).toInt()
        // Three columns with equal horizontal and vertical spacing taken from the gridSpacing
        // dimension.
        binding.taskList.addItemDecoration(GridSpacingDecoration(spanCount, spacing, spacing, false))

        // Handle refresh button click
        binding.refreshButton.setOnClickListener {
            requestHostCancel()
            // The load is tied to this fragment's lifecycleScope; a loaded ad is shown inside
            // rootLayout.
            AdSlotLoader.getInstance().loadAd(2000, listener = object : AdListener {
                override fun onAdFailed() {
                }

                override fun onAdLoaded(ad: AdSlotInnerEntity) {
                    ad.show2(requireActivity(), binding.rootLayout, object : AdCallback() {
                        override fun onAdClicked() {
                        }

                        override fun onAdShown() {
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdError(adError: ApiError) {
                        }
                    })
                }

            }, scope = lifecycleScope)
        }

        // Handle collect button click
        binding.collectButton.setOnClickListener {
            requestHostCancel()
            AdSlotLoader.getInstance().loadAd(2000, listener = object : AdListener {
                override fun onAdFailed() {
                }

                override fun onAdLoaded(ad: AdSlotInnerEntity) {
                    ad.show2(requireActivity(), binding.rootLayout, object : AdCallback() {
                        override fun onAdClicked() {
                        }

                        override fun onAdShown() {
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdError(adError: ApiError) {
                        }
                    })
                }

            }, scope = lifecycleScope)

        }

        // Set click listener for the "adButton"
        binding.adButton.setOnClickListener {
            // Guards against a selection past the end, for example before the DAO has emitted any
            // pages, when size is 0 and position is 0.
            if (adapter.selectedPosition >= adapter.items.size) {
                return@setOnClickListener
            }
            val item = adapter.items[adapter.selectedPosition]
            if (item.isFakeNovice || item.isNovice){
                val failedCount = WalletManager.retryCount
                // After five or more failures, a reward ad is offered only if the first policy
                // exists, pending coins reach its coin value, remain is positive and canWithDraw
                // is true. Example: coin 100, pending 120, remain 1 gives the ad; remain 0 opens
                // the confirmation dialog instead.
                if (failedCount >= 5){
                    val initPolicy = WalletManager.getFirstPolicy()
                    if (initPolicy != null && WalletManager.pendingCountFlow.value >= initPolicy.coin &&
                        (WalletManager.getFirstPolicy()?.remain ?: 0) > 0 &&
                        WalletManager.getFirstPolicy()?.additional?.canWithDraw == true
                    ) {
                        showRewardAd()
                        return@setOnClickListener
                    }
                    WithdrawConfirmDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                    return@setOnClickListener
                }
                val withdrawDialog = AdHelper.createPrimaryFragment()
                val args = Bundle()
                val initPolicy = WalletManager.getFirstPolicy()
                // With no first policy the safe call yields null, and toString() turns it into the
                // string "null".
                args.putString(StringDecoder.decode("", ""), initPolicy?.pageToJson().toString())
                withdrawDialog.arguments = args
                withdrawDialog.setDialogListener(object : DialogListener {
                    override fun onWalletItem(walletItemData: CoinBalance?) {
                        // Do nothing
                    }

                })
                withdrawDialog.show(childFragmentManager, StringDecoder.decode("", ""))
            }else{
                // A regular tier the balance cannot cover, or one with no flag, leads to an ad
                // load; otherwise the reward path runs. Example: balance 200 against cash 300
                // loads the ad.
                if (WalletManager.balanceFlow.value < item.cash || item.flag == null) {
                    requestHostCancel()
                    AdSlotLoader.getInstance().loadAd(2000, listener = object : AdListener {
                        override fun onAdFailed() {
                        }

                        override fun onAdLoaded(ad: AdSlotInnerEntity) {
                            ad.show2(requireActivity(), binding.rootLayout, object : AdCallback() {
                                override fun onAdClicked() {
                                }

                                override fun onAdShown() {
                                }

                                override fun onAdClosed() {
                                }

                                override fun onAdError(adError: ApiError) {
                                }
                            })

                        }

                    }, scope = lifecycleScope)
                    return@setOnClickListener
                }else{
                    showRewardAd()
                }
            }

        }

        // Pulse the ad button
        val scaleLogoAnim = ValueAnimator.ofFloat(1f, 0.9f)
        // Scales the ad button between 1 and 0.9 every 350 ms, reversing direction each cycle.
        scaleLogoAnim.addUpdateListener {
            scaleLogoOnUpdate(it)
        }
        scaleLogoAnim.repeatMode = ValueAnimator.REVERSE
        scaleLogoAnim.repeatCount = ValueAnimator.INFINITE
        scaleLogoAnim.duration = 350
        scaleLogoAnim.start()

        // Animation for glow effect
        val scaleButtonAnim = ValueAnimator.ofFloat(1f, 0f)
        // Shrinks the glow view from full size to nothing and back on the same 350 ms reversing
        // cycle.
        scaleButtonAnim.addUpdateListener {
            scaleButtonOnUpdate(it)
        }
        scaleButtonAnim.repeatMode = ValueAnimator.REVERSE
        scaleButtonAnim.repeatCount = ValueAnimator.INFINITE
        scaleButtonAnim.duration = 350
        scaleButtonAnim.start()

        // Animation for translating button position
        val translateButtonAnim = ValueAnimator.ofFloat(50f)
        // The same value goes to X and Y translation, so translateView moves along a diagonal.
        translateButtonAnim.addUpdateListener {
            translateButtonOnUpdate(it)
        }
        translateButtonAnim.repeatMode = ValueAnimator.REVERSE
        translateButtonAnim.repeatCount = ValueAnimator.INFINITE
        translateButtonAnim.duration = 350
        translateButtonAnim.start()
        // Every endless animator is listed here, bounceAnimator included, so onDestroyView can
        // stop them all before their update listeners touch a destroyed binding.
        animators = listOf(scaleLogoAnim, scaleButtonAnim, translateButtonAnim, bounceAnimator)

        // Handle refresh button state based on the stored zero time
        if (TaskStore.zeroTime == TimeUtils.truncateToDay(TimeSync.getServerTime()) + 24 * 60 * 60 * 1000) {
            // Reached under the same tomorrow test the sign button uses; in that case the refresh
            // button is disabled and stops bouncing, and otherwise it is enabled and bounces.
            binding.refreshButton.setImageResource(R.drawable.refresh_disabled)
            binding.refreshButton.isEnabled = false

            bounceAnimator.end()
        } else {
            binding.refreshButton.setImageResource(R.drawable.refresh_enabled)
            binding.refreshButton.isEnabled = true
            bounceAnimator.start()
        }

        // A TaskRewardInfo event arriving while this dialog is at least STARTED redraws all tiles.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, TaskRewardInfo::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: TaskRewardInfo ->
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }

    }


    /**
     * Applies one value to both axes so the ad button scales uniformly.
     */
    private fun scaleLogoOnUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.adButton.scaleX = scale
        binding.adButton.scaleY = scale
    }

    private fun scaleIconOnUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.refreshButton.scaleX = scale
        binding.refreshButton.scaleY = scale
    }

    // Scale the glow view when the animation updates
    private fun scaleButtonOnUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.glowView.scaleX = scale
        binding.glowView.scaleY = scale
    }

    // Translate the view when the animation updates
    private fun translateButtonOnUpdate(animation: ValueAnimator) {
        val translation = animation.animatedValue as Float
        binding.translateView.translationX = translation
        binding.translateView.translationY = translation
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets observers know this dialog closed and whether it was opened in novice mode.
        EventBusProvider.get(EventBus::class.java)
            .post(DismissEvent::class.java.name, DismissEvent(isNovice), 0L)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar style is restored after returning from
        // screens such as WebActivity.
        ActivityUtils.setStatusBarStyle(requireActivity(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
    }

    /**
     * Logged-in users see a hint and a loading dialog, and the ad loads only when that dialog's
     * dismiss listener fires, shown in the activity handed to it. Logged-out users are sent to
     * WeChat login instead, and a result comes back through the ErrorInfo observer.
     */
    private fun showRewardAd() {

        EventTracker.logEvent(StringDecoder.decode("", ""))
        if (AccountManager.isLoggedIn()) {
            showHint(StringDecoder.decode("", ""))
            LoadingDialogFragment().apply {
                dismissListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        EventTracker.logEvent(StringDecoder.decode("", ""))
                        AdSlotLoader.getInstance().loadAd(2000, listener = object : AdListener {
                            override fun onAdFailed() {
                            }

                            override fun onAdLoaded(ad: AdSlotInnerEntity) {
                                // The qualified this@WithdrawDialog keeps binding and
                                // lifecycleScope from resolving against the LoadingDialogFragment
                                // that is the receiver inside apply.
                                ad.show2(activity, this@WithdrawDialog.binding.rootLayout, object : AdCallback() {
                                    override fun onAdClicked() {
                                    }

                                    override fun onAdShown() {
                                    }

                                    override fun onAdClosed() {
                                    }

                                    override fun onAdError(adError: ApiError) {
                                    }
                                })

                            }

                        }, scope = this@WithdrawDialog.lifecycleScope)

                    }
                }
            }.show(childFragmentManager, StringDecoder.decode("", ""))
            // Issued right after the loading dialog is shown, before its dismiss listener runs.
            AdSlotLoader.getInstance().requestAd(2000)
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            WeChatLoginManager.startWeChatLogin(requireActivity() as BaseHintActivity)
        }

    }

    /**
     * Called from the WeChat login handling with this dialog as its listener; both outcomes go
     * back to the host, and a decline also shows a toast.
     */
    override fun onConfirm() {
        requestHostBack()
    }

    override fun onDecline() {
        requestHostBack()
        ToastUtils.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ToastStyle.DEFAULT)
    }


    companion object {
        /**
         * Stores isNovice under the key the lazy isNovice property reads, so a dialog created
         * without this factory reports false.
         */
        fun newInstance(isNovice: Boolean = false): WithdrawDialog {
            val fragment = WithdrawDialog()
            val args = Bundle()
            args.putBoolean(StringDecoder.decode("", ""), isNovice)
            fragment.arguments = args
            return fragment
        }
    }

}
