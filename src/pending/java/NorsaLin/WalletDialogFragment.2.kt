/*
 * A bottom sheet that fills its texts and withdraw options from ReaderView.defaultCoinBalance and
 * then runs an ad-then-withdraw flow. Clicking the native ad view requests an interstitial.
 * AdShowCallback shows the loaded ad, InterstitialAdCallback starts WalletManager.withdraw with
 * the adapter's selected item when the ad is reported, and WithdrawResultCallback handles the
 * outcome. The isLoading flag blocks repeat requests while a flow runs. The load-failure,
 * ad-error, out-of-range and withdraw-result paths clear it through onAdFlowFinished.
 */
package NorsaLin

import app.style.ToastStyle
import ad.timeout.AdSlotLoader as AdManager
import ad.timeout.AdLoadListener
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import android.os.Bundle
import app.errors.ApiError
import eventbus.EventBusProvider
import eventbus.EventBus
import app.auth.wechat.WeChatLoginManager
import server.ServerManager
import app.util2.StringDecoder
import app.taskreward.TaskRewardInfo
import app.util.ToastUtils
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.adapters.BaseHintActivity
import app.util2.StringTable

/**
 * 提现弹窗：1.展示广告，2.拉起微信授权
 * 返回按钮的处理，向上层抛出回调
 */
class WalletDialogFragment : BindingBottomSheetDialogFragment<DialogAdBinding>() {
    /**
     * 点击返回阅读器的回调
     */
    private var backCallback: WalletHostBackListener? = null

    /**
     * 返回钱包页的回调
     */
    private var childBackCallback : WalletChildBackListener? = null

    /**
     * Its position starts at the default index and is the selection InterstitialAdCallback later
     * withdraws.
     */
    private val adapter = WithdrawAdapter()

    /**
     * Although lateinit, it is assigned in init, so it is set before any lifecycle method reads
     * it.
     */
    private lateinit var withdrawItemData: WithdrawItem

    // 加载状态标志
    private var isLoading = false

    /**
     * Runs at construction, before onCreate, so ReaderView.defaultCoinBalance must already hold
     * its default item and index.
     */
    init {
        withdrawItemData = ReaderView.defaultCoinBalance.defaultWithdrawItem
        adapter.position = ReaderView.defaultCoinBalance.defaultIndex
    }


    fun setBackCallback(backCallback: WalletHostBackListener) {
        this.backCallback = backCallback
    }


    /**
     * Both callbacks are invoked in order, and either may be null and skipped.
     */
    private fun enableBackClick() {
        bindingOf(this).backButton.setOnClickListener {
            backCallback?.onHostBack()
            childBackCallback?.onWalletHostBack()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the no-title bottom-sheet theme to
        // apply.
        setStyle(STYLE_NO_TITLE, app.R.style.ThemeOverlay_App_BottomSheetDialogFragment)
    }

    override fun onBindingReady(savedInstanceState: Bundle?, binding: DialogAdBinding) {

        binding.let {
            it.title.text = ReaderView.defaultCoinBalance.topTitle
            it.description.text = ReaderView.defaultCoinBalance.description
            it.goldCoin.text = ReaderView.defaultCoinBalance.firstCoinBalanceTitle
            it.prise.text = ReaderView.defaultCoinBalance.secondCoinBalanceTitle
            it.coinTips.text = ReaderView.defaultCoinBalance.secondCoinBalanceSubTitle
            it.withDraw.text = ReaderView.defaultCoinBalance.thirdCoinBalanceTitle


            it.withDrawTitle.text = ReaderView.defaultCoinBalance.thirdCoinBalanceSubTitle
            it.adapter = this.adapter
            it.rvEvent.onItemRangeInsert(this.adapter)
        }


        // Only records the chosen item. The withdrawal itself reads adapter.position instead.
        adapterOf(this).setOnWithdrawItemListener(
            this,
            object :
                WithdrawItemHandler {
                override fun onWithdrawItem(withdrawItem: WithdrawItem) {
                    withdrawItemData = withdrawItem
                }
            },
        )
        // The countdown uses the seconds of the item held at binding time, normally the default
        // one. Later selections do not restart it.
        bindingOf(this).nativeAd.startCountdown(withdrawItemData.seconds.toLong())
        bindingOf(this).nativeAd.setOnVideoEventListener(this, object :
            AdClickListener {
            override fun onNativeAdClick() {
                // Reset happens before the loading check, so the ad view is reset even on clicks
                // that are then ignored.
                bindingOf(this@WalletDialogFragment).nativeAd.reset()

                // 如果正在加载，直接返回
                if (isLoading) return


                // Set before the request so further clicks are dropped until onAdFlowFinished
                // clears it.
                isLoading = true

                // The !! throws if OPEN_STRING_MAP has no entry for TASK_REWARD_INTERSTITIAL.
                AdManager.getInstance()
                    .tryAdRequest(
                        activityOf(this@WalletDialogFragment),
                        AdEntity.instance().getAdEntity(
                            OPEN_STRING_MAP[TASK_REWARD_INTERSTITIAL]!!, _tier = 0
                        ),
                        AdShowCallback(this@WalletDialogFragment)
                    )

            }

        })
        enableBackClick()
    }

    /**
     * 广告流程结束：重置加载状态，并通知上层返回钱包页
     */
    fun onAdFlowFinished() {
        // Clearing the guard lets the next ad click start a new request.
        isLoading = false
        childBackCallback?.onWalletHostBack()
    }

    /**
     * 加载广告的回调
     */
    private class AdShowCallback(private val dialog: WalletDialogFragment) : AdLoadListener {
        /**
         * The ad is shown inside the dialog's container, and its events go to
         * InterstitialAdCallback.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventTracker.logAdStatus(StringDecoder.decode("", ""))
            // 广告展示回调
            adFlyweight.show2(
                dialog.requireActivity(),
                dialog.binding.container,
                InterstitialAdCallback(dialog)
            )
        }

        /**
         * On a load failure the flow ends here: the guard is reset and a toast is shown.
         */
        override fun onAdFailed() {
            EventTracker.logAdStatus(StringDecoder.decode("", ""))
            dialog.onAdFlowFinished()
            ToastUtils.report("", "", ToastStyle.DEFAULT)
        }


        private class InterstitialAdCallback(private val dialog: WalletDialogFragment) : AdEventListener {

            /**
             * The withdrawal is triggered on the ad report, not on close, using the adapter's
             * current position.
             */
            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {

                AdParamChecker.checkAdParams(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId,
                )

                EventTracker.logAdReported(StringDecoder.decode("", ""))

                // Bounds check on the selection. With 3 items, position 2 withdraws items[2],
                // while position 3, or any position on an empty list, takes the else branch and
                // ends the flow.
                if (dialog.adapter.position < dialog.adapter.items.size) {
                    // 调用接口
                    WalletManager.withdraw(dialog.adapter.items[dialog.adapter.position], WithdrawResultCallback(dialog))
                } else {
                    EventTracker.logEvent(StringDecoder.decode("", ""))
                    dialog.onAdFlowFinished()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                }
            }

            /**
             * Does nothing and leaves isLoading unchanged.
             */
            override fun onAdClicked() {}

            override fun onAdError(adError: ApiError) {
                dialog.onAdFlowFinished()

                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }

            /**
             * Does nothing and leaves isLoading unchanged.
             */
            override fun onAdClosed() {}

            private class WithdrawResultCallback(private val dialog: WalletDialogFragment) :
                WithdrawCallback {
                override fun onWithdrawResult(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: WithdrawItem,
                ) {
                    EventTracker.logEvent(StringDecoder.decode("", ""))
                    // Only SUCCESS shows the cash dialog. Every other code ends the flow with a
                    // toast.
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        dialog.onAdFlowFinished()
                        dialog.activity?.let {
                            // Inside let, this local dialog shadows the fragment reference. The
                            // amount is cash divided by the server rate, so cash 300 with rate 100
                            // gives 3 before formatting.
                            val dialog = AdHelper.createCashFragment(
                                (StringTable.ratio_format(withdrawItemData.cash / ServerManager.holder.rate, 1)).toString(),
                            )
                            dialog.show(
                                it.supportFragmentManager,
                                StringDecoder.decode("", ""),
                            )
                        }

                        // Reads the item at the adapter's current position rather than the
                        // withdrawItemData argument, and the index is not bounds-checked here.
                        if (dialog.adapter.items[dialog.adapter.position].isFakeNovice) {
                            WalletManager.decrementRetryCount()
                            val rewardInfo = TaskRewardInfo("", 0)
                            val eventBus = EventBusProvider.get(EventBus::class.java)
                            // Posts under the class name as the key with 0L, then posts the
                            // Placeholder the same way.
                            eventBus.post(TaskRewardInfo::class.java.name, rewardInfo, 0L)
                            val placeholder = Placeholder()
                            eventBus.post(Placeholder::class.java.name, placeholder, 0L)
                        }

                    } else {
                        EventTracker.logEvent(StringDecoder.decode("", ""))
                        dialog.onAdFlowFinished()
                        ToastUtils.report("", "", ToastStyle.DEFAULT)
                    }

                }
            }
        }
    }

    fun setChildBackCallback(childBackCallback : WalletChildBackListener) {
        this.childBackCallback = childBackCallback
    }

    /**
     * On confirm, it starts WeChat login with the dialog's activity, which must be a
     * BaseHintActivity or the cast throws, and then dismisses the dialog.
     */
    private class WithdrawDismissCallback(private val dialog: WithdrawDialogFragment) :
        WithdrawDialogFragment.WithdrawDialogListener {
        override fun onConfirm() {
            EventTracker.logConfirm(StringDecoder.decode("", ""))
            WeChatLoginManager.startWeChatLogin(dialog.requireActivity() as BaseHintActivity)
            // Dismisses allowing state loss, so the dialog can close even after its host has saved
            // state.
            dialog.dismissAllowingStateLoss()
        }
    }
}
