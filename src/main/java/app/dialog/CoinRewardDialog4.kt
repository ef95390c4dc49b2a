/*
 * Shows a full-screen coin reward dialog that can only be closed with its close button. The coin
 * count comes in through the arguments bundle written by newInstance and is read back in
 * onViewReady. That method starts the coin animations, reveals the close button and fills in the
 * count and balance texts after a short delay, and loads an ad into a container. Closing runs a
 * shrink animation before the real dismissal, and onDismiss then posts a Coins event carrying the
 * same count.
 */
package app.dialog

import app.adapters.BaseBindingDialogFragment
import app.R
import NorsaLin.WalletManager
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.databinding.CoinRewardBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import app.task.Coins
import app.util.ViewUtils.hideView
import app.util.roundDouble
import app.util.ViewUtils.showView
import app.widget.UpdateListener
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import views.ActivityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 金币奖励弹窗 - 显示获得的金币数量
 */
class CoinRewardDialog4 : BaseBindingDialogFragment<CoinRewardBinding>() {

    /**
     * Set only in onViewReady and sent in the Coins event on dismiss, so the event carries 0 if
     * the arguments were missing.
     */
    private var coinNum: Int = 0

    override fun getScreenName() = ""
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * A dim amount of zero leaves the screen behind the dialog undarkened.
     */
    override fun getDimAmount() = 0f

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinRewardBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // Falls back to 0 when the fragment has no arguments bundle, for example when it was built
        // without newInstance.
        coinNum = arguments?.getInt("") ?: 0

        // With both turned off, back presses and outside taps are ignored, so the close button is
        // the only way to dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 金币图片进场动画
        ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.coinImage.scaleX = scale
                binding.coinImage.scaleY = scale
            }
            duration = 500
            start()
        }

        // 金币旋转动画
        ObjectAnimator.ofFloat(binding.spinImage, "", 360f).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        // Launched on the fragment's lifecycle scope, so the delayed work is cancelled if that
        // lifecycle is destroyed first.
        lifecycleScope.launch {
            delay(250)
            showView(binding.closeButton)

            // The format depends on whether the target number is a Float
            val number: Number = coinNum
            // Counts from 0 up to the reward over 700 ms, and the accelerate interpolator makes
            // the digits speed up toward the end.
            ValueAnimator.ofFloat(0f, number.toFloat())
                .setDuration(700)
                .apply {
                    addUpdateListener(
                        UpdateListener(
                            binding.coinCountText,
                            "${""}${if (number is Float) "" else ""}f"
                        )
                    )
                    interpolator = AccelerateInterpolator()
                    start()
                }

            // A null balance becomes 0 for the converted figure, while a balance of 12345 gives
            // 1.2345 before roundDouble(2) is applied.
            val total: Int? = WalletManager.balance
            binding.rewardText.text = getString(
                R.string.coin_reward_text,
                total.toString(),
                ((total ?: 0) / 10000.0).roundDouble(2).toString()
            )
        }

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        // 加载广告
        val adHeight = resources.getDimension(R.dimen.ad_slot_height).toInt()
        AdSlotLoader.getInstance().loadAd(
            1040,
            adHeight,
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // The ad container is made visible only once an ad has loaded.
                    showView(binding.adContainer)
                    adFlyweight.show2(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                hideView(binding.adContainer)
                            }

                            override fun onAdClicked() {}
                            override fun onAdClosed() {}
                            override fun onAdError(error: ApiError) {
                                hideView(binding.adContainer)
                            }
                        }
                    )
                }

                // On failure nothing happens, so this code never shows the container.
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Hiding the button first keeps it from being tapped again while the exit animation runs.
        hideView(binding.closeButton)
        // The coin shrinks from full size to zero over 300 ms, and the dialog is removed only when
        // that animation ends.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.coinImage.scaleX = scale
                binding.coinImage.scaleY = scale
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Calls the superclass method, because calling this override again would
                    // restart the animation and never finish.
                    super@CoinRewardDialog4.dismissAllowingStateLoss()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, keyed by the Coins class name.
        EventBusProvider.get(EventBus::class.java).post(Coins::class.java.name, Coins(coinNum), 0L)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so full-screen mode is applied again when the screen returns.
        ActivityUtils.setFullscreen(requireActivity(), true)
    }

    companion object {
        /**
         * The count is kept in the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog4 {
            return CoinRewardDialog4().apply {
                arguments = Bundle().apply {
                    putInt("", coinNum)
                }
            }
        }
    }
}
