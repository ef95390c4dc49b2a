/*
 * Picks which dialog, activity or overlay to show by reading a state string from AppState and
 * comparing it with decoded strings. Every getter here first calls AdPreloader's preload and then
 * returns AppState.currentState(), so each factory and display method triggers a preload before it
 * decides. The create methods only build fragments, while attachAd and openAdScreen show them
 * through a FragmentManager or start an activity. The two delayed methods wait one second on the
 * main thread and then add a banner or notice straight into the activity's decor view.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdSlotLoader
import app.binding.BannerBinding
import app.binding.BannerFallbackBinding
import app.binding.NoticeBinding
import app.callback.AppState
import app.dialog.BaseRewardFragment
import app.dialog.CoinRewardDialog
import app.dialog.CoinRewardDialog2
import app.dialog.RewardDialog
import app.dialog.RewardTaskDialog
import EEccc3cc476.ProgressDialogFragment as ProgressDialogBase
import EEccc3cc476.SecondaryProgressDialogFragment
import EEccc3cc476.TransparentProgressDialogFragment
import EEccc3cc476.SpinnerDialog as ViewModelProgressDialog
import app.manager.AdPreloader
import app.reward.dialog.AdCountdownDialog
import app.reward.dialog.AdPromptActivity as AdDetailActivity
import app.reward.dialog.RewardDialog as AdDialogFragment
import app.reward.dialog.CountdownDialog as AdManagerDialog
import app.reward.dialog.RewardDialogFragment as AdPromptFragment
import app.reward.dialog.ResultDialogFragment
import app.util.ViewUtils
import app.util2.StringDecoder
import NorsaLin.CashOutDialog
import app.reward.dialog.RewardAdDialog
import NorsaLin.RewardAdDialogFragment
import NorsaLin.WalletDialogFragment
import withdraw.WithdrawDialog
import NorsaLin.WithdrawSuccessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdHelper {
    // Makes sure the preloader is ready before reading the current app state.
    fun getVariant(): String? {
        AdPreloader.getInstance().preload()
        return AppState.currentState()
    }

    /**
     * isNovice goes unchanged to whichever fragment is built, and only getAdFormat's result
     * decides which one; a state that matches no branch gets WithdrawDialog.
     */
    fun createAdFragment(isNovice: Boolean = false): BaseBindingDialogFragment<*> = when(getAdFormat()) {
        StringDecoder.decode("", "") -> WalletDialogFragment.newInstance(isNovice)
        else -> WithdrawDialog.newInstance(isNovice)
    }

    /**
     * cashNum reaches only the CashOutDialog branch, because WithdrawSuccessDialog is built
     * without it.
     */
    fun createWithdrawSuccessDialog(cashNum: String?): BaseBindingDialogFragment<*> = when(getAdFormat()) {
        StringDecoder.decode("", "") -> WithdrawSuccessDialog()
        else -> CashOutDialog.newInstance(cashNum)
    }

    /**
     * Branches on getAdStyle instead of getAdFormat, but both return the same AppState value after
     * a preload.
     */
    fun createNoviceTaskFragment(taskPosition: String, novice: Boolean = false): BaseRewardFragment<*> = when(getAdStyle()) {
        StringDecoder.decode("", "") -> CoinRewardDialog2.newInstance(taskPosition, novice)
        else -> RewardTaskDialog.newInstance(taskPosition, novice)
    }

    fun createPrimaryFragment(): BaseBindingDialogFragment<*> = when(getAdFormat()) {
        StringDecoder.decode("", "") -> RewardAdDialogFragment()
        else -> RewardAdDialog()
    }

    /**
     * coinNum and taskPosition are passed unchanged to either reward dialog's factory.
     */
    fun createTaskFragment(coinNum: Int, taskPosition: String? = null): BaseRewardFragment<*> = when(getAdStyle()) {
        StringDecoder.decode("", "") -> CoinRewardDialog.newInstance(coinNum, taskPosition)
        else -> RewardDialog.newInstance(coinNum, taskPosition)
    }

    fun createDialog(): BaseBindingDialogFragment<*> {
        val state = getAdFormat()
        // Kotlin's when tests branches from the top and takes the first equal one, so a state
        // equal to several decoded strings gets the earliest fragment; the else branch builds the
        // same fragment as the first branch.
        return when(state) {
            StringDecoder.decode("", "") -> AdPromptFragment.newInstance(false)
            StringDecoder.decode("", "") -> AdDialogFragment()
            StringDecoder.decode("", "") -> ResultDialogFragment()
            StringDecoder.decode("", "") -> AdManagerDialog()
            else -> AdPromptFragment.newInstance(false)
        }
    }

    fun getAdFormat(): String? {
        AdPreloader.getInstance().preload()
        return AppState.currentState()
    }

    /**
     * createDialog calls getAdFormat again, so one attachAd call runs preload twice and reads the
     * state twice.
     */
    fun attachAd(fragmentManager: FragmentManager, activity: FragmentActivity, adView: ViewGroup) {
        val state = getAdFormat()
        if (state == StringDecoder.decode("", "") || state == StringDecoder.decode("", "") || state == StringDecoder.decode("", "")) {
            // Both ad slots are requested before the dialog is shown, and in this order.
            AdSlotLoader.getInstance().requestAd(2001)
            AdSlotLoader.getInstance().requestAd(1022)
            // The launched block runs on the activity's lifecycleScope, so it is cancelled along
            // with the activity's lifecycle.
            activity.lifecycleScope.launch {
                createDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            createDialog().show(fragmentManager, StringDecoder.decode("", ""))
        }
    }

    fun getAdStyle(): String? {
        AdPreloader.getInstance().preload()
        return AppState.currentState()
    }

    /**
     * The coroutine is launched on GlobalScope with the Main dispatcher, so the view work below
     * runs on the UI thread after a one-second wait.
     */
    fun showDelayedBanner(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val window = activity.window
            val parent = window.decorView
            // Overlays are added as children of the decor view with FrameLayout.LayoutParams, so
            // any other decor view type ends the coroutine and nothing is shown.
            if (parent !is FrameLayout) {
                return@launch
            }
            if (getAdFormat() != StringDecoder.decode("", "")) {
                BannerBinding.inflate(LayoutInflater.from(activity)).let { binding ->
                    FrameLayout.LayoutParams(activity.resources.getDimension(ResourceIds.DimenIds.bannerWidth).toInt(), activity.resources.getDimension(ResourceIds.DimenIds.bannerHeight).toInt()).apply {
                        topMargin = activity.resources.getDimension(ResourceIds.DimenIds.bannerTopMargin).toInt()
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.let { lp ->
                        binding.root.layoutParams = lp
                    }
                    // The content starts one banner height above its final place, and animating
                    // translationY to 0 over 700 ms slides it down into view while the root stays
                    // where it is.
                    binding.content.translationY = -activity.resources.getDimension(ResourceIds.DimenIds.bannerHeight)
                    parent.addView(binding.root)
                    ViewCompat.animate(binding.content).translationY(0f).setDuration(700).start()
                }
            } else {
                // Any Throwable from inflating, adding or waiting is swallowed here, so on failure
                // the fallback simply does not appear.
                try {
                    BannerFallbackBinding.inflate(LayoutInflater.from(activity)).let { binding ->
                        FrameLayout.LayoutParams(activity.resources.getDimension(ResourceIds.DimenIds.fallbackWidth).toInt(), activity.resources.getDimension(ResourceIds.DimenIds.fallbackHeight).toInt()).apply {
                            topMargin = activity.resources.getDimension(ResourceIds.DimenIds.fallbackTopMargin).toInt()
                            gravity = Gravity.CENTER_HORIZONTAL
                        }.let { lp ->
                            binding.root.layoutParams = lp
                        }
                        parent.addView(binding.root)
                        // The fallback stays visible for 3000 ms after it is added and is then
                        // hidden, and a failure while hiding is caught on its own.
                        delay(3000)
                        try { ViewUtils.hideView(binding.root) } catch (_: Throwable) {}
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 246 dp at
     * density 2.75 gives 676.5 + 0.5 = 677.0, so the result is 677.
     */
    fun dpToPx(context: Context, scale: Float): Int = (scale * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Follows the same delayed, decor-view pattern as showDelayedBanner but branches on
     * getAdStyle, and the main branch builds a TextView in code instead of inflating a layout.
     */
    fun showDelayedNotice(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val window = activity.window
            val parent = window.decorView
            if (parent !is FrameLayout) {
                return@launch
            }
            if (getAdStyle() != StringDecoder.decode("", "")) {
                // The size is 246 by 67 dp with a 100 dp top margin, so at density 2.0 that is 492
                // by 134 px with a 200 px margin.
                val params = FrameLayout.LayoutParams(dpToPx(activity, 246f), dpToPx(activity, 67f)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dpToPx(activity, 100f)
                }
                val pad = dpToPx(activity, 10f)
                TextView(activity).apply {
                    layoutParams = params
                    gravity = Gravity.CENTER
                    text = StringDecoder.decode("", "")
                    // Padding goes first so the background's own padding can take over, if it has any.
                    setPadding(pad, pad, pad, pad)
                    setBackgroundResource(ResourceIds.DrawableIds.noticeBackground)
                    setTextColor(Color.WHITE)
                    textSize = 16f
                    compoundDrawablePadding = pad
                    // The icon sits at the left, kept at its intrinsic size, and the same 10 dp
                    // compoundDrawablePadding separates it from the text.
                    setCompoundDrawablesWithIntrinsicBounds(ResourceIds.DrawableIds.noticeIcon, 0, 0, 0)
                    visibility = View.VISIBLE
                }.let { tv ->
                    parent.addView(tv)
                }
            } else {
                try {
                    // The notice fallback reuses the banner fallback's width, height and
                    // top-margin dimensions.
                    NoticeBinding.inflate(LayoutInflater.from(activity)).let { binding ->
                        FrameLayout.LayoutParams(activity.resources.getDimension(ResourceIds.DimenIds.fallbackWidth).toInt(), activity.resources.getDimension(ResourceIds.DimenIds.fallbackHeight).toInt()).apply {
                            topMargin = activity.resources.getDimension(ResourceIds.DimenIds.fallbackTopMargin).toInt()
                            gravity = Gravity.CENTER_HORIZONTAL
                        }.let { lp ->
                            binding.root.layoutParams = lp
                        }
                        parent.addView(binding.root)
                        // As with the banner fallback, the notice is hidden after 3000 ms, and a
                        // failure while hiding is ignored.
                        delay(3000)
                        try { ViewUtils.hideView(binding.root) } catch (_: Throwable) {}
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Does the same preload-then-read as getAdFormat.
     */
    fun getAdType(): String? {
        AdPreloader.getInstance().preload()
        return AppState.currentState()
    }

    fun getPopupType(): String? {
        AdPreloader.getInstance().preload()
        return AppState.currentState()
    }

    /**
     * Chooses one of four progress dialog fragments; a state that matches none gets the
     * transparent one, the same as the first branch.
     */
    fun createDialogForState(): BaseBindingDialogFragment<*> = when(getAdFormat()) {
        StringDecoder.decode("", "") -> TransparentProgressDialogFragment()
        StringDecoder.decode("", "") -> SecondaryProgressDialogFragment()
        StringDecoder.decode("", "") -> ProgressDialogBase()
        StringDecoder.decode("", "") -> ViewModelProgressDialog()
        else -> TransparentProgressDialogFragment()
    }

    /**
     * Unlike the create methods, this shows or launches something directly, and it builds the
     * prompt fragment with true where createDialog passes false.
     */
    fun openAdScreen(activity: FragmentActivity) {
        when(getAdFormat()) {
            StringDecoder.decode("", "") -> {
                AdPromptFragment.newInstance(true).show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            // A comma-separated branch matches if the state equals either decoded string, and both
            // cases start the activity with an explicit Intent from this activity.
            StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                activity.startActivity(Intent(activity, AdDetailActivity::class.java))
            }
            StringDecoder.decode("", "") -> {
                AdCountdownDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            else -> {
                AdPromptFragment.newInstance(true).show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }
}
