/*
 * Shows a full-screen, non-cancelable reward-task dialog that animates in, shows task progress
 * from WalletManager.retryCount out of 5, and ties its buttons to ad loads through AdSlotLoader.
 * Tapping collect loads an ad with this dialog as both load listener and event listener, and the
 * shown ad's report submits the task to TaskStore. A TaskRewardInfo event for the same task
 * position then either loads a further ad or goes straight to showCoins, which plays a two-second
 * progress animation and dismisses. Window focus changes pause and resume the lazy countdown, and
 * dismissal posts a NoviceState event carrying the novice flag from the arguments.
 */
package app.dialog

import app.style.ToastStyle
import FentaZa.AdEvent
import app.ads.AdEventListener
import app.ads.AdInstance as LoadedAd
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.ads.AdParamChecker.checkAdParams
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.ui.animation.createHandWave
import app.R
import databinding.RewardTaskBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import app.taskreward.RewardAmount2
import app.taskreward.TaskRewardInfo
import logging.AppLogger
import app.util.ToastUtils
import app.util2.StringTable
import app.task.TaskStore
import app.util.AppContextHolder
import app.util.ViewUtils
import NorsaLin.WalletManager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own AdLoadListener and AdEventListener, so the ad requested by the collect button
 * reports its loading, showing, failure and completed-view report back into these overrides.
 */
class RewardTaskDialog : BaseRewardFragment<RewardTaskBinding>(), AdLoadListener,
    AdEventListener {

    /**
     * Clicks on the shown ad need no handling here.
     */
    override fun onAdClicked() {
    }

    // AdLoadListener 实现：广告加载完成后展示
    override fun onAdLoaded(adFlyweight: LoadedAd) {
        // Runs when the ad requested by onCollectClick arrives. After logging, the host is asked
        // to dismiss, then the ad is shown over rootLayout with this dialog as event listener.
        // With no attached activity the ad is dropped.
        EventTracker.logAdLoaded(getScreenName() + StringTable.decode("", ""))
        requestHostDismiss()
        activity?.let { adFlyweight.show2(it, binding.rootLayout, this) }
    }

    override fun onAdShown() {
        // Once the ad is on screen, requestAd is called again with 1041 and a width taken from the
        // native_ad_width dimension. The !! on the application context throws if AppContextHolder
        // has no context set.
        EventTracker.logAdShow(getScreenName() + StringTable.decode("", ""))
        AdSlotLoader.getInstance().requestAd(1041, AppContextHolder.context!!.resources.getDimension(
            R.dimen.native_ad_width).toInt(), 0)
    }

    override fun onAdFailed() {
        // A failed load logs and asks the host to dismiss, the same request made on success, so
        // the host is released either way.
        AppLogger.log(StringTable.decode("", ""))
        requestHostDismiss()
    }

    override fun onAdError(adError: ApiError) {
        // Errors while the ad runs produce a toast report and nothing else; the dialog stays open.
        ToastUtils.report("", "", ToastStyle.DEFAULT)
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
        // The completed-view report is where the task counts. The parameters are checked, the
        // event is logged and a hint is shown. TaskStore then receives the task position and an
        // AdEvent built from every report field except requestId.
        checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.logAdReported(getScreenName() + StringTable.decode("", ""))

        showHint(StringTable.decode("", ""))
        TaskStore.submitTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * The screen name prefixes every tracked event in this class. It is one of two decoded
     * strings, chosen by the novice flag read from the arguments.
     */
    public override fun getScreenName(): String = StringTable.decode(if (isNovice) {
        ""
    } else {
        ""
    }, "")

    /**
     * Built on first use by stop, pause or resume rather than when the dialog is created. Its
     * finish callback makes the close button visible, separately from the 3.5-second reveal in
     * onViewReady.
     */
    private val countdown by lazy {
        Interval(4L, 1L, TimeUnit.SECONDS).apply {
            subscribe { }.finish { binding.closeButton.visibility = View.VISIBLE }
        }
    }
    /**
     * Ad id for the optional follow-up ad in the TaskRewardInfo handler; while it is null that
     * handler skips the ad and shows the coins directly.
     */
    private var coinNum: Int? = null

    /**
     * A dim amount of 0 with MATCH_PARENT width and height makes the dialog cover the screen
     * without darkening what lies behind it.
     */
    override fun getDimAmount(): Float = 0.0f
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardTaskBinding {
        return RewardTaskBinding.inflate(inflater, container, false)
    }

    /**
     * Sets the dialog up once its view exists. The bounce listener is attached before
     * bounce.start(), so the pulse and hand wave begin only after the bounce ends.
     */
    override fun onViewReady() {
        isShowing = true
        // Window type 99 is the last value in Android's application window range.
        dialog?.getWindow()?.setType(99)
        AdSlotLoader.getInstance().apply {
            // Both ids are requested up front; the ad for 2000 is loaded later with loadAd when
            // collect is tapped.
            requestAd(2000)
            requestAd(1020)
        }
        // Touches outside the dialog and back presses are both blocked, so it closes through
        // collect, close, an ad callback or showCoins.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        val buttonPulse = createButtonPulse(binding.collectButton)
        val handWave = createHandWave(binding.waveLeft, binding.waveRight)
        val bounce = createDialogBounce(binding.pulseLayer)

        bounce.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                buttonPulse.start()
                handWave.start()
            }
        })
        bounce.start()
        // 延迟显示关闭按钮
        lifecycleScope.launch {
            // The close button appears 3.5 seconds after setup. The coroutine belongs to
            // lifecycleScope, so it stops if the dialog is destroyed first.
            delay(3500)
            ViewUtils.showView(binding.closeButton)
        }
        // Fills adContainer with a separately loaded ad sized from dialog_ad_width. It is shown
        // with no event listener, and a failed load leaves the container empty.
        AdSlotLoader.getInstance().loadAd(1041,
            resources.getDimension(R.dimen.dialog_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    activity?.let { adFlyweight.show2(it, binding.adContainer, null) }
                }

                override fun onAdFailed() {}

            },
            lifecycleScope
        )
        binding.collectButton.setOnClickListener { onCollectClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        // Progress is the count as an integer percentage of 5. A count of 2 gives 2*100/5 = 40 and
        // a remaining count of 3. A count of 5 or more shows the fixed decoded hint instead of the
        // remaining-tasks text.
        WalletManager.apply {
            val retryCount = retryCount
            val maxRetryCount = 5
            binding.progressBar.setProgress(retryCount * 100 / maxRetryCount)
            binding.progressText.setText(getString(R.string.task_progress, retryCount,
                maxRetryCount))
            if (retryCount >= maxRetryCount) {
                binding.hintText.setText(StringTable.decode("", ""))
            } else {
                val remainingCount = (maxRetryCount - retryCount).coerceAtLeast(0)
                val spannable =
                    SpannableString(getString(R.string.task_remaining, remainingCount))
                var countColor = Color.parseColor(StringTable.decode("", ""))
                // Colours the text from index 2 up to the first occurrence of a decoded marker,
                // which must appear at index 2 or later or setSpan throws. The ClickableSpan draws
                // in countColor, removes the underline and ignores taps.
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {}

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = countColor
                            ds.isUnderlineText = false
                        }
                    },
                    2,
                    spannable.indexOf(StringTable.decode("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val suffixColor = Color.parseColor(StringTable.decode("", ""))
                // Colours everything from three characters past the marker to the end with
                // suffixColor. CharacterStyle only changes how text is drawn, so this part is not
                // clickable.
                spannable.setSpan(
                    object : CharacterStyle() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.color = suffixColor
                        }
                    },
                    spannable.indexOf(StringTable.decode("", "")) + 3,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.hintText.text = spannable
            }

        }

        // Both observers below use this state, and each handler rebuilds the same progress display
        // as the block above.
        val state = Lifecycle.State.STARTED // 激活时绑定
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            RewardAmount2::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false
        ) { _: RewardAmount2 ->
            lifecycleScope.launch {
                delay(200L)
                WalletManager.apply {
                    val retryCount = retryCount
                    val maxRetryCount = 5
                    binding.progressBar.setProgress(retryCount * 100 / maxRetryCount)
                    binding.progressText.setText(getString(R.string.task_progress, retryCount,
                        maxRetryCount))
                    if (retryCount >= maxRetryCount) {
                        binding.hintText.setText(StringTable.decode("", ""))
                    } else {
                        val remainingCount = (maxRetryCount - retryCount).coerceAtLeast(0)
                        val spannable =
                            SpannableString(getString(R.string.task_remaining, remainingCount))
                        var countColor = Color.parseColor(StringTable.decode("", ""))
                        spannable.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {}

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = countColor
                                    ds.isUnderlineText = false
                                }
                            },
                            2,
                            spannable.indexOf(StringTable.decode("", "")),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val suffixColor = Color.parseColor(StringTable.decode("", ""))
                        spannable.setSpan(
                            object : CharacterStyle() {
                                override fun updateDrawState(tp: TextPaint) {
                                    tp.color = suffixColor
                                }
                            },
                            spannable.indexOf(StringTable.decode("", "")) + 3,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.hintText.text = spannable
                    }
                }
            }
        }
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardInfo ->
            lifecycleScope.launch {
                // The same 200 ms delayed refresh is started, but the handler carries on at once,
                // so the position check below runs before the refresh.
                delay(200L)
                WalletManager.apply {
                    val retryCount = retryCount
                    val maxRetryCount = 5
                    binding.progressBar.setProgress(retryCount * 100 / maxRetryCount)
                    binding.progressText.setText(getString(R.string.task_progress, retryCount,
                        maxRetryCount))
                    if (retryCount >= maxRetryCount) {
                        binding.hintText.setText(StringTable.decode("", ""))
                    } else {
                        val remainingCount = (maxRetryCount - retryCount).coerceAtLeast(0)
                        val spannable =
                            SpannableString(getString(R.string.task_remaining, remainingCount))
                        var countColor = Color.parseColor(StringTable.decode("", ""))
                        spannable.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {}

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = countColor
                                    ds.isUnderlineText = false
                                }
                            },
                            2,
                            spannable.indexOf(StringTable.decode("", "")),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val suffixColor = Color.parseColor(StringTable.decode("", ""))
                        spannable.setSpan(
                            object : CharacterStyle() {
                                override fun updateDrawState(tp: TextPaint) {
                                    tp.color = suffixColor
                                }
                            },
                            spannable.indexOf(StringTable.decode("", "")) + 3,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.hintText.text = spannable
                    }
                }
            }
            // Events for other task positions end here, after starting the progress refresh.
            if (event.taskPosition == taskPosition) {
                // The follow-up ad is tried when coinNum is set and AdSlotLoader reports an ad for
                // it with sizes 0 and 0. Otherwise, and also when that load fails, the reward from
                // the event is shown at once.
                if (coinNum != null && AdSlotLoader.getInstance().hasAdWithSize(coinNum!!, 0, 0)) {
                    AdSlotLoader.getInstance().loadAd(coinNum!!,
                        listener = object : AdLoadListener {

                            override fun onAdLoaded(adFlyweight: LoadedAd) {
                                // requireActivity throws if the dialog is detached by the time the
                                // ad arrives. The shown ad reports back to this dialog's
                                // AdEventListener overrides.
                                adFlyweight.show2(
                                    requireActivity(),
                                    binding.adContainer,
                                    this@RewardTaskDialog
                                )
                            }

                            // 广告加载失败回调：显示真实收益
                            override fun onAdFailed() {
                                showCoins(event.taskReward)
                            }
                        },
                        scope = lifecycleScope
                    )
                } else {
                    showCoins(event.taskReward)
                }
            }
        }
        // 跟踪窗口焦点变化
        lifecycleScope.launch {
            // The block starts once the lifecycle reaches CREATED and is cancelled when it falls
            // below that, which happens on destroy. awaitCancellation keeps the listener
            // registered until then, and the finally removes it from the decor view. If the dialog
            // has no window, no listener is added.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val decorView = dialog?.window?.decorView ?: return@repeatOnLifecycle
                val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    updateFocus(hasFocus)
                }
                decorView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
                try {
                    awaitCancellation()
                } finally {
                    decorView.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
                }
            }
        }

    }

    private fun onCollectClick(view: View) {
        // Disabling the button first stops a second tap from requesting a second ad while the
        // first is loading.
        view.isClickable = false
        // The host is told to cancel before the ad for 2000 is loaded with this dialog as
        // listener, which leads to onAdLoaded above.
        requestHostCancel()
        EventTracker.logButtonClick(getScreenName() + StringTable.decode("", ""))
        EventTracker.logCollect(getScreenName() + StringTable.decode("", ""))
        AdSlotLoader.getInstance().loadAd(2000,
            listener = this,
            scope = lifecycleScope
        )
    }

    private fun onCloseClick(view: View) {
        EventTracker.logButtonClick(getScreenName() + StringTable.decode("", ""))
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws
        // after the host's state has been saved.
        ViewUtils.hideView(binding.closeButton)
        dismissAllowingStateLoss()
    }

    private fun showCoins(coinNum: Int) {
        // The block waits until the lifecycle is RESUMED, so coins that arrive while the dialog is
        // in the background show only when it returns. It stops the countdown, shows the hint (for
        // example "+30" for 30) and notifies rewardListener before animating.
        lifecycleScope.launchWhenResumed {
            countdown.stop()
            showHint("+$coinNum")
            rewardListener?.onReward()
            // 显示动画
            val animator = android.animation.ValueAnimator.ofInt(0, 100).apply {
                duration = 2000
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    binding.progressBar.progress = value
                }
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        dismiss()
                    }
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {
                        dismiss()
                    }
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
            animator.start()
        }
    }

    /**
     * Last window focus recorded by WindowFocusPoller. onViewReady sets it to true, so the first
     * poll that finds no focus counts as a change.
     */
    private var isShowing = false
    // 处理窗口焦点变化
    private fun updateFocus(hasFocus: Boolean) {
        if (hasFocus) {
            AppLogger.log(StringTable.decode("", ""))
            // 恢复倒计时
            countdown.resume()
        } else {
            AppLogger.log(StringTable.decode("", ""))
            countdown.pause()
        }
    }


    /**
     * firstResume becomes false on the first resume; later resumes find it already cleared.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }
    private var firstResume = true

    companion object {
        /**
         * Stores the task position and novice flag in the arguments Bundle so they survive
         * re-creation of the fragment; novice defaults to false.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = RewardTaskDialog().apply {
            val bundle = Bundle()
            bundle.putString(StringTable.decode("", ""), taskPosition)
            bundle.putBoolean(StringTable.decode("", ""), novice)
            arguments = bundle
        }
    }

    private val taskPosition: String by lazy {
        // Read on first access from the arguments set by newInstance. Without arguments or the key
        // it falls back to a decoded default.
        arguments?.getString(StringTable.decode("", "")) ?: StringTable.decode("", "")
    }

    private val isNovice: Boolean by lazy {
        // getBoolean returns false for a missing key and the elvis covers absent arguments, so the
        // flag defaults to false.
        arguments?.getBoolean(StringTable.decode("", "")) ?: false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling and posts NoviceState with the novice flag and a
        // delay of 0.
        EventBusProvider.get(EventBus::class.java)
            .post(NoviceState::class.java.name, NoviceState(isNovice), 0L)
    }


    /**
     * 任务进度
     */
    fun doTextUpdate() {
        // Applies the same progress rules as onViewReady after a 100 ms delay, so a count of 4
        // shows 80 and one remaining. Both coloured ranges use PlainClickableSpan, and the marker
        // must occur at index 2 or later or setSpan throws.
        lifecycleScope.launch {
            delay(100L)
            val maxTaskRetryCount = 5
            val count = WalletManager.retryCount
            binding.apply {
                progressBar.setProgress(count * 100 / maxTaskRetryCount)
                progressText.text =
                    getString(R.string.task_progress, count, maxTaskRetryCount)
            }
            if (count >= maxTaskRetryCount) {
                binding.hintText.text = StringTable.StringDecoder.decode("", "")
            } else {
                val start = count
                val end = maxTaskRetryCount
                val taskCount = (end - start).coerceAtLeast(0)
                val spannable = SpannableString(
                    getString(R.string.task_remaining, taskCount)
                )

                // 颜色1
                var colorChar = StringTable.StringDecoder.decode("", "")
                spannable.setSpan(
                    PlainClickableSpan(
                        Color.parseColor(colorChar)
                    ),
                    2,
                    spannable.indexOf(StringTable.StringDecoder.decode("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 颜色2
                colorChar = StringTable.StringDecoder.decode("", "")
                spannable.setSpan(
                    PlainClickableSpan(
                        Color.parseColor(colorChar)
                    ),
                    spannable.indexOf(StringTable.StringDecoder.decode("", "")) + 3,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.hintText.text = spannable
            }
        }
    }

    /**
     * 只着色、点击无动作的文字片段
     */
    class PlainClickableSpan(
        color: Int
    ) : app.widget.ColorClickableSpan(color) {
        /**
         * The empty onClick means tapping the coloured text does nothing.
         */
        override fun onClick(
            widget: View
        ) {}
    }

    /**
     * 前一个动画结束后再启动下一组动画
     */
    class ChainAnimatorListener(
        private val mAnimator: Animator,
        private val mAnimatorSet: AnimatorSet
    ) : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator
        ) {}

        /**
         * Starts mAnimator and mAnimatorSet together when the watched animation ends. Android also
         * calls onAnimationEnd after onAnimationCancel, so a cancelled animation starts them too.
         */
        override fun onAnimationEnd(animation: Animator) {
            mAnimator.start()
            mAnimatorSet.start()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator
        ) {}
    }

    /**
     * 看广告回调
     * @param host RewardTaskDialog
     * @param message TaskRewardInfo 任务奖励对象
     */
    class AdLoadedListener(
        private val host: RewardTaskDialog,
        private val message: TaskRewardInfo
    ) : AdLoadListener {
        /**
         * Waits until the host is resumed, then shows the ad over the host's rootLayout; with no
         * activity it is not shown. Only the completed-view report acts: it checks the parameters
         * and grants message.taskReward through showCoins, while clicks, close and errors are
         * ignored.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            host.lifecycleScope.launchWhenResumed {
                host.activity?.let { activity ->
                    adFlyweight.show2(
                        activity,
                        host.binding.rootLayout,
                        object : AdEventListener {
                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdError(adError: ApiError) {
                            }

                            override fun onAdReported(
                                uuid: String, slotId: Int, platformId: Int,
                                adId: String, price: Long, adActivityTime: Long, requestId: String
                            ) {
                                // 上报广告成功
                                AdParamChecker.checkAdParams(
                                    "", "", uuid,
                                    "", "", adId, "",
                                    "", requestId
                                )
                                host.showCoins(message.taskReward)

                            }
                        }
                    )
                }
            }
        }

        /**
         * A failed load does nothing, so no coins are shown on this path.
         */
        override fun onAdFailed() {
        }
    }

    /**
     * 窗口焦点
     */
    class WindowFocusPoller(private val dialog: RewardTaskDialog) {
        /**
         * Polls every 333 ms after an initial 333 ms wait, until the calling coroutine is
         * cancelled at one of the delays. Each poll logs the focus and isShowing, and only a
         * change calls updateFocus and stores the new value. With isShowing true, losing focus
         * pauses the countdown and sets it false, and regaining focus resumes it.
         */
        suspend fun run() {
            delay(333)
            while (true) {
                val hasFocus = dialog.binding.rootLayout.hasWindowFocus()
                AppLogger.log(
                    StringTable.StringDecoder.decode("", "") + hasFocus +
                        StringTable.StringDecoder.decode("", "") + dialog.isShowing
                )

                if (dialog.isShowing != hasFocus) {
                    if (hasFocus) {
                        dialog.updateFocus(true)
                    } else {
                        dialog.updateFocus(false)
                    }
                    dialog.isShowing = hasFocus
                }
                delay(333)
            }
        }
    }
}
