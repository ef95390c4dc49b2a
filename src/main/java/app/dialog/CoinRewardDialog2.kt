package app.dialog

import ad.timeout.AdLoadListener
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.errors.ApiError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import app.taskreward.TaskRewardInfo
import app.util2.StringDecoder

class CoinRewardDialog2 {

    private suspend fun delayedHideCoroutine() {
        kotlinx.coroutines.delay(100)
        startRewardCollection()
    }

    private suspend fun delayedRefreshCoroutine() {
        kotlinx.coroutines.delay(100)
        startRewardCollection()
    }

    // Shows the loaded ad in the dialog layout; the reward is shown once the ad reports back.
    private val adShowCoroutine = { adFlyweight: AdFlyweight, taskCompletedMessage: TaskRewardInfo ->
        activity?.let {
            adFlyweight.show2(it, binding.layout, object : AdEventListener {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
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
                    AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                    showCoinRewardOf(taskCompletedMessage.taskReward)
                }
            })
        }
    }

    class AnimationEndListener(private val dialog: CoinRewardDialog2) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            dialog.lifecycleScope.launch(block = ::ScaleAnimationTask)
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    inner class AdLoadCallback(
        private val listener: CoinRewardDialog2,
        private val taskCompletedMessage: TaskRewardInfo
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            listener.lifecycleScope.launchWhenResumed {
                listener.adShowCoroutine.invoke(adFlyweight, taskCompletedMessage)
            }
        }

        override fun onAdFailed() {}
    }

    // Polls the layout's window focus every 333 ms and reports each change.
    private suspend fun windowFocusPollCoroutine() {
        delay(333)
        while (true) {
            val focused = binding.layout.hasWindowFocus()
            AppLogger.log(
                StringDecoder.decode("", "") + focused + StringDecoder.decode("", "") + adShowing
            )
            if (adShowing != focused) {
                if (focused) {
                    handleFocus(true)
                } else {
                    handleFocus(false)
                }
                adShowing = focused
            }
            delay(333)
        }
    }
}
