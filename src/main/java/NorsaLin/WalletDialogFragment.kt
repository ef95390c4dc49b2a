/*
 * A full-screen wallet dialog that shows the coin balance, a two-column grid of withdraw options
 * and an ad container, and sends the withdraw button down novice, balance and login checks. The
 * balance text and the grid items come from flows on WalletManager and the withdraw dao, collected
 * in lifecycleScope. Login results and task rewards arrive as EventBus events keyed by class name.
 * A withdraw either calls requestWithdraw directly, opens a WithdrawDialog, or loads an ad first.
 * The private nested classes are the ad, coroutine and confirm callbacks these paths hand out, and
 * each one holds this fragment.
 */
package NorsaLin

import app.account.AccountManager
import app.account.ConsentActionListener

import app.ads.AdInstance as AdFlyweight

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager

import analytics.events.EventTracker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.adapters.ActivityAttachListener
import app.adapters.BaseBindingDialogFragment
import app.adapters.BaseHintActivity
import app.adapters.AdHelper as DialogFactory
import app.adapters.GridSpacingDecoration
import app.R

import databinding.DialogWalletBinding

import eventbus.EventBusProvider
import eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.auth.wechat.ErrorInfo as LoginResponse
import app.auth.wechat.WeChatLoginManager

import app.reward.dialog.RewardDialog

import content.ContentView

import app.adapters.AppConfigManager
import app.adapters.AdHelper
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.errors.ApiError
import app.task.TaskStore
import app.util2.StringDecoder
import FentaZa.AdEvent
import kotlinx.coroutines.CoroutineScope

import app.taskreward.TaskRewardInfo

import app.util.ToastUtils

import app.style.ToastStyle
import app.util.hideView
import app.util.showView

import app.webview2.WebActivity

import RalraVel.WithdrawDialog
import NorsaLin.LoadingDialogFragment as RewardDialogHost
import NorsaLin.AdLoadCallback as DialogAdListenerLoader
import NorsaLin.Placeholder as AdWatchedEvent

/**
 * Passed as the third argument to WeChatLoginManager.handleLoginResponse, and to the adapter as
 * its WithdrawItemHandler, so selection changes come back through onWithdrawItem.
 */
class WalletDialogFragment : BaseBindingDialogFragment<DialogWalletBinding>(), WithdrawItemHandler,
    ConsentActionListener {

    /**
     * Created on first use and shared by the startup auto-check and the 1020 ad callbacks, which
     * dismiss it when the ad fails or closes.
     */
    val rewardDialog: RewardDialog by lazy {
        RewardDialog()
    }

    companion object {

        /**
         * Puts isNovice into the arguments bundle, so the flag survives fragment recreation like
         * any other argument.
         */
        fun newInstance(isNovice: Boolean = false): WalletDialogFragment {
            return WalletDialogFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("", isNovice)
                arguments = bundle
            }
        }
    }

    /**
     * Lazy because requireContext throws before attach, so first access must come after the
     * fragment is attached.
     */
    val adapter: WalletV2ListAdapter by lazy {
        WalletV2ListAdapter(requireContext(), this)
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Zero means the window behind the dialog is not dimmed.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Requests slot 2000 up front; the withdraw paths later pass the same id to loadAd.
        AdManager.getInstance().requestAd(2000)
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.rulesButton.setOnClickListener {
            WebActivity.launch(requireContext(), "")
        }
        // Observes login results from the CREATED state on Main.immediate; the handler casts the
        // host to BaseHintActivity, so any other host activity throws ClassCastException here.
        EventBusProvider.get(EventBus::class.java)
            .observeEvent<LoginResponse>(
                this,
                LoginResponse::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                WeChatLoginManager
                    .handleLoginResponse(
                        requireActivity() as BaseHintActivity,
                        it,
                        this
                    )
            }
        // Shows the raw balance divided by the configured scale, e.g. 1500 with a scale of 10000
        // gives "0.15".
        lifecycleScope.launchWhenCreated {
            WalletManager.balanceFlow.collect {
                binding.coinText.text =
                    (it.toFloat() / AppConfigManager.rewardSystem.scale).toString()
            }
        }
        // Also sets the text right away from the current value, so it is filled before the
        // collector's first emission runs.
        binding.coinText.text =
            (WalletManager.balanceFlow.value.toFloat() / AppConfigManager.rewardSystem.scale).toString()
        lifecycleScope.launchWhenCreated {
            // Each emitted list of pages replaces the adapter's items.
            WithdrawDatabaseHolder.dao.observeAllPages().collect {
                adapter.updateItems(it, true)
            }
        }
        binding.recyclerView.adapter = adapter
        // The dimension is truncated by toInt and used for both spacing arguments of the 2-column
        // decoration.
        resources.getDimension(R.dimen.grid_spacing).let {
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    it.toInt(),
                    it.toInt(),
                    false
                )
            )
        }
        binding.withdrawButton.setOnClickListener {
            // If selectedPosition is past the end of items, for example while the list is still
            // empty, the click does nothing.
            if (adapter.selectedPosition < adapter.items.size) {
                val item = adapter.items[adapter.selectedPosition]
                // Novice items branch on WalletManager.retryCount: 5 or more goes to the policy
                // check, fewer opens the withdraw list dialog.
                if (item.isFakeNovice || item.isNovice) {
                    when (WalletManager.retryCount) {
                        in 5..Int.MAX_VALUE -> {
                            // Shows WithdrawDialog when any condition fails: no first policy or
                            // coin, pendingCount below coin (coin 3, pending 2 fails), remain at
                            // or below 0, or canWithDraw not true. Otherwise it withdraws. This is
                            // the exact negation of the test in onWalletItem.
                            if (WalletManager.getFirstPolicy()?.coin?.let {
                                    WalletManager.pendingCountFlow.value >= it
                                } != true || (WalletManager.getFirstPolicy()?.remain ?: 0) <= 0
                                || !(WalletManager.getFirstPolicy()?.additional?.canWithDraw == true)
                            ) {
                                WithdrawDialog.show(
                                    childFragmentManager,
                                    adapter.items[adapter.selectedPosition]
                                )
                            } else {
                                requestWithdraw()
                            }
                        }

                        else -> {
                            openWithdrawListDialog()
                        }
                    }
                } else {
                    // A regular item withdraws only when the balance covers item.cash and flag is
                    // set, the same test that hides withdrawHint in onWithdrawItem. Otherwise it
                    // loads a 2000 ad whose callback reports the outcome.
                    if (WalletManager.balanceFlow.value < item.cash || item.flag == null) {
                        requestHostCancel()
                        AdManager.getInstance().loadAd(
                            2000,
                            listener = AdShowCallback(this@WalletDialogFragment),
                            scope = lifecycleScope
                        )
                    } else {
                        requestWithdraw()
                    }
                }
            }
        }
        // The reward dialog appears only while auto-check is enabled, and the flag is cleared
        // right after, so later opens skip it. After 1 s, loadAd(true) runs, so a reported ad
        // opens the withdraw list.
        lifecycleScope.launch {
            if (WalletManager.isAutoCheckEnabled()) {
                rewardDialog.show(
                    requireActivity().supportFragmentManager,
                    ""
                )
                WalletManager.disableAutoCheck()
            }
            delay(1000)
            loadAd(true)
        }
        // Only observed from STARTED; each reward launches its own coroutine that checks the task
        // position.
        EventBusProvider.get(EventBus::class.java)
            .observeEvent<TaskRewardInfo>(
                this,
                TaskRewardInfo::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) {
                lifecycleScope.launch(block = TaskCompletedCoroutine(it, this@WalletDialogFragment))
            }
    }

    fun flyCoinsEffect(coinNum: Int) {
        // launchWhenResumed holds the coin dialog back until this fragment is resumed.
        lifecycleScope.launchWhenResumed(CoinDialogCoroutine(coinNum, this))
    }

    fun openWithdrawListDialog() {
        // The notice is shown once, because the notify flag is cleared right after it is shown.
        if (WalletManager.isNotifyEnabled()) {
            ContentView().show(R.raw.withdraw_notice, 0)
            WalletManager.disableNotify()
        }
        val primaryFragment = DialogFactory.createPrimaryFragment()
        primaryFragment.arguments = Bundle().apply {
            // If there is no first policy, null.toString() puts the literal string "null" in the
            // arguments.
            putString("", WalletManager.getFirstPolicy()?.pageToJson().toString())
        }
        primaryFragment.setDialogListener(object : WalletItemListener {
            override fun onWalletItem(walletItemData: CoinBalance?) {
                // Withdraws only when the pending count reaches the policy coin, remain is
                // positive and canWithDraw is true.
                if (WalletManager.getFirstPolicy()?.coin?.let {
                        WalletManager.pendingCountFlow.value >= it
                    } == true && (WalletManager.getFirstPolicy()?.remain ?: 0) > 0
                    && WalletManager.getFirstPolicy()?.additional?.canWithDraw == true
                ) {
                    requestWithdraw()
                } else {
                    // Stacked on the list fragment's child manager and built from the wallet
                    // grid's current selection, not from walletItemData.
                    WithdrawDialog.show(
                        primaryFragment.childFragmentManager,
                        this@WalletDialogFragment.adapter.items[this@WalletDialogFragment.adapter.selectedPosition]
                    )
                }
            }
        })
        primaryFragment.setOnDismissListener(object : ActivityAttachListener {
            override fun attach(activity: FragmentActivity) {
                // Reloads with showAfterLoad false, so that ad's report does not reopen this list.
                // This breaks the loop in which loadAd(true) opens the list and the list's
                // dismissal loads another ad.
                if (WalletManager.retryCount < 5) {
                    loadAd(false)
                }
            }
        })
        primaryFragment.show(
            childFragmentManager,
            ""
        )
    }

    /**
     * 弹出框加载广告view
     */
    fun loadAd(showAfterLoad: Boolean) {
        // Loads slot 1020. On success it requests 1020 again, then shows the ad in adContainer;
        // showAfterLoad becomes DialogAdListener's dismissDialog flag.
        AdManager.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdManager.getInstance().requestAd(1020)
                    adFlyweight.show2(
                        requireActivity(),
                        binding.adContainer,
                        DialogAdListener(this@WalletDialogFragment, showAfterLoad)
                    )
                }

                override fun onAdFailed() {
                    // A failed load still closes the startup reward dialog, so it is not left open
                    // without an ad.
                    rewardDialog.dismissAllowingStateLoss()
                }

            },
            scope = lifecycleScope,
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWalletBinding {
        return DialogWalletBinding.inflate(inflater, container, false)
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // Same condition as the direct-withdraw branch of the withdraw button, so the hint shows
        // exactly when that branch would load an ad instead.
        if (WalletManager.balanceFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.withdrawHint.hideView()
        } else {
            binding.withdrawHint.showView()
        }
        // Rebinds every row so the old and new selection both redraw.
        adapter.notifyDataSetChanged()
    }

    override fun onConfirm() {
        requestHostBack()
    }

    override fun onDecline() {
        // Declining does the same back step as confirming, plus a toast.
        requestHostBack()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    /**
     * 提现
     */
    fun requestWithdraw() {
        EventTracker.logEvent("")
        // Logged-in users get a hint and a host dialog whose dismissal loads a 2000 ad. Logged-out
        // users get a prompt whose confirm starts WeChat login, and that result returns through
        // the LoginResponse observer in onViewReady.
        if (AccountManager.isLoggedIn()) {
            showHint("")
            RewardDialogHost().apply {
                dismissListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        EventTracker.logAction("")
                        AdManager.getInstance().loadAd(
                            2000,
                            listener = DialogAdListenerLoader(this@WalletDialogFragment),
                            scope = this@WalletDialogFragment.lifecycleScope,
                        )
                    }
                }
            }.show(childFragmentManager, "")
            // Issued after the host dialog is shown, ahead of the load that runs when it is
            // dismissed.
            AdManager.getInstance().requestAd(2000)
        } else {
            val withdrawDialog = WithdrawDialogFragment()
            withdrawDialog.setListener(WithdrawConfirmCallback(withdrawDialog))
            withdrawDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onSkip() {
    }

    override fun onRetry() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, whatever the path, posts a Token event keyed by its class name.
        val event = Token("")
        EventBusProvider.get(EventBus::class.java).post(Token::class.java.name, event, 0L)
    }

    /** 广告加载回调：成功后展示广告。 */
    private class AdShowCallback(private val fragment: WalletDialogFragment) : AdLoadListener {
        /** 广告加载成功，立即展示。 */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // Dismisses the host before the ad is shown; a failed load also dismisses it, after a
            // toast.
            fragment.requestHostDismiss()
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                AdShowListener(fragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.report(
                "", "", ToastStyle.DEFAULT
            )
            fragment.requestHostDismiss()
        }

        private class AdShowListener(private val fragment: WalletDialogFragment) : AdEventListener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}

            override fun onAdError(adError: ApiError) {
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
            }

            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // requestId goes only to the parameter check; the AdEvent below is built from the
                // other report fields.
                AdParamChecker.checkAdParams(
                    "", "",
                    uuid, "", "",
                    adId, "", "",
                    requestId
                )
                // Completion path: dismiss the host, show a hint, submit the AdEvent to TaskStore,
                // then broadcast AdWatchedEvent to other observers.
                fragment.requestHostDismiss()
                fragment.showHint(StringDecoder.decode("", ""))
                TaskStore.submitTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val event = AdWatchedEvent()
                EventBusProvider.get(EventBus::class.java).post(AdWatchedEvent::class.java.name, event, 0L)
            }
        }
    }

    /** 广告事件回调：关闭时收起奖励弹窗，上报后按需关闭。 */
    private class DialogAdListener(
        private val fragment: WalletDialogFragment,
        private val dismissDialog: Boolean
    ) : AdEventListener {
        override fun onAdClicked() {}

        override fun onAdClosed() {
            // Closing the ad also closes the reward dialog that may have been opened at startup.
            fragment.rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdError(adError: ApiError) {
        }

        override fun onAdReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdParamChecker.checkAdParams(
                "", "",
                uuid, "", "",
                adId, "", "",
                requestId
            )
            // Only the startup load passes true, so only that ad's report opens the withdraw list.
            if (dismissDialog) {
                fragment.openWithdrawListDialog()
            }
        }
    }

    /** 任务奖励：任务位置匹配时播放金币效果。 */
    private class TaskCompletedCoroutine(
        private val message: TaskRewardInfo,
        private val fragment: WalletDialogFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Rewards for any other task position are ignored.
            if (message.taskPosition == StringDecoder.decode("", "")) {
                fragment.flyCoinsEffect(message.taskReward)
            }
        }
    }

    /** 显示金币弹窗。 */
    private class CoinDialogCoroutine(
        private val coinNum: Int,
        private val fragment: WalletDialogFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val coinDialog = AdHelper.createTaskFragment(coinNum)
            // If the fragment is already detached, activity is null and no dialog is shown.
            fragment.activity?.also { activity ->
                coinDialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    /** 登录提示确认：拉起微信登录。 */
    private class WithdrawConfirmCallback(private val dialog: WithdrawDialogFragment) :
        WithdrawDialogFragment.WithdrawDialogListener {
        override fun onConfirm() {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // The dialog's activity must be a BaseHintActivity, or this cast throws; the prompt is
            // closed once login starts.
            WeChatLoginManager.startWeChatLogin(dialog.requireActivity() as BaseHintActivity)
            dialog.dismissAllowingStateLoss()
        }
    }
}
