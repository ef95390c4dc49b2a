/*
 * Shows a dialog that compares the wallet balance with the cash target of the checked withdraw
 * item and animates a progress bar toward it. newInstance stores the coin count in the fragment
 * arguments, and the window is sized to most of the screen width. ProgressCollector and
 * ProgressAnimator both collect withdraw-item lists: the first writes the target number, the hint
 * text and the bar maximum, and the second animates the bar from zero up to the converted balance
 * and then reveals the reward view. Both divide amounts by TaskStore.serverManager.priority, and
 * every nested class writes into the outer dialog's binding.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.errors.ApiError
import app.task.TaskStore
import app.util.ViewUtils
import NorsaLin.WalletManager
import NorsaLin.WithdrawItem
import app.widget.ColorClickableSpan
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 金币奖励弹窗
 */
class CoinRewardDialog : BaseRewardFragment<DialogCoinRewardBinding>() {

    companion object {
        /**
         * Use this factory rather than the constructor, because coinNum reads its value back from
         * these arguments under the same "count" key.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog {
            return CoinRewardDialog().apply {
                arguments = Bundle().apply {
                    putInt("count", coinNum)
                }
            }
        }
    }

    override val binding by lazy { DialogCoinRewardBinding.inflate(layoutInflater) }
    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without
     * arguments, and a missing key gives 0.
     */
    private val coinNum: Int by lazy { requireArguments().getInt("count", 0) }

    override fun initView() {
        ViewUtils.showView(binding.btnShare)
    }

    /**
     * Width is 90% of the screen, truncated to whole pixels; for example, 1080 px gives 972 px,
     * while the height wraps the content.
     */
    override fun setupDimensions(window: Window?) {
        val displayMetrics = resources.displayMetrics
        window?.setLayout(
            (displayMetrics.widthPixels * 0.9f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initListener() {
    }

    // 广告事件监听器
    class RewardAdListener(private val dialog: CoinRewardDialog) : AdEventListener {
        override fun onAdClicked() {
        }

        override fun onAdClosed() {
        }

        /**
         * Whether the ad fails or is reported, the loading view is hidden, so the dialog does not
         * stay in a loading state.
         */
        override fun onAdError(error: ApiError) {
            ViewUtils.hideView(dialog.binding.loadingView)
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
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            ViewUtils.hideView(dialog.binding.loadingView)
        }
    }

    // 数据收集器
    class ProgressCollector(val dialog: CoinRewardDialog) : FlowCollector<List<WithdrawItem>> {
        /**
         * Only the first checked item is used; later checked items in the same list are ignored.
         */
        override suspend fun emit(withdrawList: List<WithdrawItem>) {
            // 取第一个选中项，没有选中项时抛出异常
            for (item in withdrawList) {
                if (item.isChecked) {
                    // 金币数 / 比例
                    val coin = item.cash / TaskStore.serverManager.priority.toInt()
                    dialog.binding.coinCountText.text = coin.toString()

                    // Float division keeps fractions: a balance of 1500 with priority 1000 gives
                    // 1.5.
                    val currentMoney = WalletManager.balanceFlow.value.toFloat() / TaskStore.serverManager.priority
                    val rewardCoin = dialog.coinNum
                    TaskStore.serverManager.priority
                    // 根据进度显示不同提示
                    if (currentMoney >= coin) {
                        dialog.binding.tipText.text = KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                            "")

                    } else {
                        // The shortfall is rounded half-up to two decimals; with coin 2 and
                        // currentMoney 1.5, remaining is 0.50.
                        val remaining = BigDecimal.valueOf((coin.toDouble()) - (currentMoney))
                            .setScale(2, RoundingMode.HALF_UP)
                        val tipText = KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                            "") + remaining + KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                            "") + coin + ""
                        val spannableString = SpannableString(tipText)
                        val textColor = Color.parseColor(KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                            ""))
                        // The colored span starts at character 2 and ends where the given marker
                        // text first occurs in tipText.
                        spannableString.setSpan(
                            ClickSpan(textColor),
                            2,
                            spannableString.indexOf(KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                                "")),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        dialog.binding.tipText.text = spannableString
                    }
                    // The bar is reset and its maximum set to the target, so ProgressAnimator's
                    // animated values fill it relative to coin.
                    dialog.binding.progressBar.progress = 0
                    dialog.binding.progressBar.max = coin
                    return
                }
            }
            // Reached when no item is checked, including an empty list.
            throw NoSuchElementException(KK3a810aaaa.A4kkkAkk536_2.A1554eAeeee("",
                ""))
        }

        class ClickSpan(color: Int) : ColorClickableSpan(
            color
        ) {
            override fun onClick(widget: View) {
            }
        }
    }

    // 动画管理器
    class ProgressAnimator(private val dialog: CoinRewardDialog) : FlowCollector<List<WithdrawItem>> {
        companion object {
            // 动画更新回调
            private fun onAnimationUpdate(dialog: CoinRewardDialog, animator: ValueAnimator) = applyAnimatedProgress(dialog,animator)

            // 将动画当前值设置到进度条
            fun applyAnimatedProgress(dialog: CoinRewardDialog, animator: ValueAnimator) {
                dialog.binding.progressBar.progress = animator.animatedValue as Int
            }
        }

        /**
         * Every emission ignores the list contents and restarts the bar animation from the current
         * wallet balance.
         */
        override suspend fun emit(withdrawList: List<WithdrawItem>) {
            val currentMoney = WalletManager.balanceFlow.value.toFloat() / TaskStore.serverManager.priority
            dialog.binding.progressBar.progress = 0

            // The end value is truncated, so 1.5 animates from 0 to 1 over one second, slowing
            // down as it nears the end.
            val animator = ValueAnimator.ofInt(0, currentMoney.toInt()).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                addUpdateListener { onAnimationUpdate(dialog,it) }
                addListener(AnimatorEndListener(dialog))
            }
            animator.start()
        }

        // 动画结束监听器
        class AnimatorEndListener(private val dialog: CoinRewardDialog) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            /**
             * The reward view appears only after the bar animation ends; a cancelled animation may
             * still reach this callback, as Android calls onAnimationEnd after cancel.
             */
            override fun onAnimationEnd(animation: Animator) = ViewUtils.showView(dialog.binding.rewardView)
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
    }
}
