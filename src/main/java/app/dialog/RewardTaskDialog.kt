package app.dialog

import ad.timeout.AdLoadListener
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.R
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.errors.ApiError
import logging.AppLogger
import app.taskreward.TaskRewardInfo
import app.util2.StringTable
import NorsaLin.WalletManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardTaskDialog : BaseEffectDialog() {

    /**
     * 任务进度
     */
    fun doTextUpdate() {
        lifecycleScope.launch {
            delay(100L)
            val maxTaskRetryCount = 5
            val count = WalletManager.retryCount
            binding.apply {
                progressTaskReward.setProgress(count * 100 / maxTaskRetryCount)
                progressReward.text =
                    getString(R.string.progressFormat, count, maxTaskRetryCount)
            }
            if (count >= maxTaskRetryCount) {
                binding.tvTaskMore.text = StringTable.StringDecoder.decode("", "")
            } else {
                val start = count
                val end = maxTaskRetryCount
                val taskCount = (end - start).coerceAtLeast(0)
                val spannable = SpannableString(
                    getString(R.string.remainingFormat, taskCount)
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
                binding.tvTaskMore.text = spannable
            }
        }
    }

    /**
     * 只着色、点击无动作的文字片段
     */
    class PlainClickableSpan(
        color: Int
    ) : app.widget.ColorClickableSpan(color) {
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
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            host.lifecycleScope.launchWhenResumed {
                host.activity?.let { activity ->
                    adFlyweight.show(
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
                                host.showCoinsOf(message.taskReward)

                            }
                        }
                    )
                }
            }
        }

        override fun onAdFailed() {
        }
    }

    /**
     * 窗口焦点
     */
    class WindowFocusPoller(private val dialog: RewardTaskDialog) {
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
