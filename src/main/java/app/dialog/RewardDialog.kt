/*
 * Shows a full-screen, non-cancelable reward dialog that counts a coin amount up, lets the user
 * tap the coin to load and show an ad, and submits that ad's report as a task for the dialog's
 * task position. The factory bundles coinNum and taskPosition, and onViewReady reads them back
 * before starting the entry bounce, the count animation, a side ad in adContainer and a
 * TaskRewardInfo observer. A matching TaskRewardInfo replaces coinNum and replays the count.
 * Dismissal runs a shrink animation first, and onDismiss then posts the final coinNum as a Coins
 * event.
 */
package app.dialog

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.adapters.AppConfigManager
import app.adapters.ResourceIds
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.databinding.DialogRewardBinding
import app.errors.ApiError
import FentaZa.AdEvent
import eventbus.EventBus
import eventbus.EventBusProvider
import NorsaLin.Placeholder
import app.util2.StringDecoder
import app.task.Coins
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.ui.animation.createHandWave
import app.util.ToastUtils
import app.util.hideView
import app.util.showView
import views.ActivityUtils
import app.widget.UpdateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : BaseRewardFragment<DialogRewardBinding>(),
    AdLoadListener,
    AdEventListener {
    /* ----------------------------------------------------------
     * 静态工厂
     * ---------------------------------------------------------- */
    companion object RewardDialogFactory {

        /**
         * Keys are produced by the same decode calls that onViewReady uses to read them, so both
         * sides must stay identical; a null taskPosition is stored as null and later replaced by
         * the decoded fallback.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardDialog =
            RewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringDecoder.decode("", ""), coinNum)
                    putString(StringDecoder.decode("", ""), taskPosition)
                }
            }
    }
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Zero dim leaves the content behind the full-screen dialog undarkened.
     */
    override fun getDimAmount(): Float = 0f
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRewardBinding = DialogRewardBinding.inflate(inflater, container, false)
    /**
     * Raw reward amount: divided by rewardSystem.scale only for display, replaced by a matching
     * TaskRewardInfo's taskReward, and posted unchanged in onDismiss.
     */
    private var coinNum = 0

    /** 任务位置，用于回调匹配 */
    private var taskPosition: String = ""

    /**
     * Handles the ad requested by the coin tap; the host is asked to dismiss before the ad is
     * shown in binding.container, and passing this routes its shown, error and report callbacks to
     * the methods below.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostDismiss()
        adFlyweight.show2(
            requireActivity(),
            binding.container,
            this
        )
    }

    /**
     * After the tapped ad appears, another request goes to slot 1040, sized by feedAdHeight
     * truncated from pixels to Int.
     */
    override fun onAdShown() {
        val height = resources.getDimension(ResourceIds.DimenIds.feedAdHeight).toInt()
        AdSlotLoader.getInstance().requestAd(
            1040,
            height,
            0
        )
    }

    override fun onAdClicked() {
    }

    /**
     * Failure ends like success does: a toast, then the host dismiss request.
     */
    override fun onAdFailed() {
        ToastUtils.showToast(StringDecoder.decode("", ""))
        requestHostDismiss()
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.showToast(StringDecoder.decode("", ""))
        requestHostDismiss()
    }

    /**
     * The report fields are wrapped in an AdEvent and submitted under taskPosition, the same key
     * the TaskRewardInfo observer matches on.
     */
    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        showHint(StringDecoder.decode("", ""))
        TaskStore.submitTask(taskPosition, AdEvent(uuid,slotId,platformId,adId,price,adActivityTime))
    }

    override fun onViewReady() {
        /* ---------- 参数 ---------- */
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        // A missing or null argument falls back to the decoded default, so taskPosition is never
        // null.
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        /* ---------- dialog 基本属性 ---------- */
        setCanceledOnTouchOutside(false)
        // With outside touches and back cancel both off, only the close button or the host
        // requests close the dialog.
        isCancelable = false

        /* ---------- 动画 ---------- */
        val likeAnimator = createButtonPulse(binding.imgCoin)
        val imgAnimator  = createHandWave(binding.imgLeft, binding.imgRight)
        val countAnimator = createDialogBounce(binding.layer)

        // Chaining on the bounce's end keeps the pulse, the hand wave and the loadAd(2000) call
        // from starting until the dialog has finished appearing.
        countAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                likeAnimator.start()
                imgAnimator.start()
                AdSlotLoader.getInstance().loadAd(2000)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        countAnimator.start()

        /* ---------- 初始化 UI ---------- */
        lifecycleScope.launch {
            // 延迟后再开始动画
            delay(250)
            // The close button appears only after the 250 ms delay; the count then goes from 0 to
            // coinNum divided by scale as floats, e.g. coinNum 500 with scale 100 animates up to
            // 5.0 over 1200 ms.
            binding.closeButton.showView()
            val textView = binding.coinText
            val animator = ValueAnimator.ofFloat(
                0f,
                coinNum / AppConfigManager.rewardSystem.scale.toFloat()
            ).setDuration(1200L)
            animator.setInterpolator(AccelerateInterpolator())
            val reward = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            // UpdateListener gets the text view and the concatenated suffix string on every frame.
            animator.addUpdateListener(UpdateListener(textView, reward))
            animator.start()
        }

        /* ---------- 交互 ---------- */
        var lastClickTime = 0L
        // lastClickTime lives in this closure, so taps within 700 ms of the last accepted one are
        // ignored: taps at 1000 and 1500 ms accept only the first, and one at 1800 ms passes
        // again.
        binding.imgCoin.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                lastClickTime = SystemClock.elapsedRealtime()
                requestHostCancel()
                // The host is asked to cancel before loading, and passing this as listener with
                // lifecycleScope sends the result to onAdLoaded or onAdFailed above.
                AdSlotLoader.getInstance().loadAd(
                    2000,
                    listener = this,
                    scope = lifecycleScope,
                )
            }
        }

        binding.closeButton.setOnClickListener {
            // Goes through the override below, so the close click shrinks the dialog before it
            // closes.
            dismissAllowingStateLoss()
        }

        // A second, independent ad for slot 1041 fills adContainer: the container is shown only
        // once an ad loads and hidden again on error or after report, while a load failure leaves
        // it untouched.
        AdSlotLoader.getInstance().loadAd(
            1041,
            resources.getDimension(ResourceIds.DimenIds.adContainerHeight).toInt(),
            0,
            object : AdLoadListener{
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adContainer.showView()
                    adFlyweight.show2(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener{
                            override fun onAdShown() {

                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdError(adError: ApiError) {
                                binding.adContainer.hideView()
                            }

                            override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                // Only uuid, adId and requestId from the report are passed to the
                                // checker; every other argument is an empty string.
                                AdParamChecker.checkAdParams(
                                    "", "", uuid, "", "", adId, "", "", requestId
                                )
                                binding.adContainer.hideView()
                            }
                        }
                    )
                }

                override fun onAdFailed() {
                }

            }, lifecycleScope
        )

        // 任务奖励回调
        val onTaskReward: (TaskRewardInfo) -> Unit = { info ->
            if (info.taskPosition == taskPosition) {
                // Only events for this dialog's taskPosition act; the host back and dismiss
                // requests run first, then after 250 ms coinNum takes the task reward and the
                // count replays from 0 over 1000 ms, so onDismiss posts the new value.
                requestHostBack()
                requestHostDismiss()
                lifecycleScope.launch {
                    delay(250)
                    coinNum = info.taskReward
                    val textView = binding.coinText
                    val animator = ValueAnimator.ofFloat(
                        0f,
                        coinNum / AppConfigManager.rewardSystem.scale.toFloat()
                    ).setDuration(1000L)
                    animator.setInterpolator(AccelerateInterpolator())
                    val reward = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                    animator.addUpdateListener(UpdateListener(textView, reward))
                    animator.start()
                }
            }
        }
        // Immediate main dispatch with a STARTED minimum means the callback runs on the main
        // thread only while this fragment is at least started.
        val dispatcher = Dispatchers.Main.immediate
        val minState = Lifecycle.State.STARTED
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            minState,
            dispatcher,
            false,
            onTaskReward
        )
    }
    /**
     * The close button is hidden at once, then layer scales from 1 to 0 over 300 ms, and the base
     * dismissal runs only in onAnimationEnd, so the dialog stays attached until the shrink
     * completes.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.hideView()
        // 缩放动画
        val scale = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.layer.scaleX = value
                binding.layer.scaleY = value
            }
        }
        scale.duration = 300L

        // 监听动画结束后再调用 super.dismissAllowingStateLoss()
        scale.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                super@RewardDialog.dismissAllowingStateLoss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scale.start()
    }
    override fun onDismiss(dialog: DialogInterface) {
        // The listener is optional; after it, coinNum as it stands at dismissal is posted as
        // Coins, followed by a Placeholder event, both with 0L as the last post argument, before
        // the base onDismiss runs.
        rewardListener?.onReward()
        //     /* ---------- 广播:更新金币 ---------- */
        val coinsEvent = Coins(coinNum)
        EventBusProvider.get(EventBus::class.java).post(Coins::class.java.name, coinsEvent, 0L)
        val placeholderEvent = Placeholder()
        EventBusProvider.get(EventBus::class.java).post(Placeholder::class.java.name, placeholderEvent, 0L)
        super.onDismiss(dialog)
    }

    /** 沉浸式 */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so full-screen mode is reapplied whenever the dialog returns to
        // the foreground.
        ActivityUtils.setFullscreen(requireActivity(), true)
    }
}
