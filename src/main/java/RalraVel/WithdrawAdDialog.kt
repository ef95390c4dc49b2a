/*
 * A full-screen dialog that lets a logged-in user withdraw a wallet item by watching a reward ad.
 * newInstance stores the item as JSON in the arguments, and onViewReady restores it, subscribes to
 * login responses on the event bus and starts a pop-in animation that hands off to three looping
 * ones. Tapping the watch view either sends a user who is not logged in into login, or shows a
 * loading dialog that loads the ad, shows it and, once the ad is reported, asks WalletManager to
 * withdraw the item. Each ad failure and each withdrawal result calls requestHostBack, and the
 * animators field lets onDestroyView cancel all four animations.
 */
package RalraVel

import app.style.ToastStyle
import app.account.AccountManager
import app.account.ConsentActionListener
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.ads.AdInstance as RewardAd
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as RewardAdManager
import app.errors.ApiError
import analytics.events.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.adapters.BaseHintActivity
import app.adapters.ActivityAttachListener as OnActivityReadyListener
import databinding.BonusInfo
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import app.auth.wechat.ErrorInfo as LoginResponse
import app.auth.wechat.WeChatLoginManager
import app.util2.StringDecoder
import app.task.TaskStore
import app.util.ToastUtils
import app.util.NumberUtils
import app.adapters.AppConfigManager
import NorsaLin.LoadingDialogFragment
import NorsaLin.WalletManager
import NorsaLin.WithdrawCallback
import NorsaLin.WithdrawDialogFragment
import NorsaLin.WithdrawErrorCode
import NorsaLin.WithdrawItem
import NorsaLin.fromJson
import NorsaLin.toJson

class WithdrawAdDialog : BaseBindingDialogFragment<BonusInfo>(), ConsentActionListener {
    companion object {
        /**
         * Use this to create the dialog: the item goes into the arguments Bundle as a JSON string,
         * so it is still there when the fragment is recreated, and onViewReady reads it back under
         * the same key.
         */
        fun newInstance(walletItemData: WithdrawItem): WithdrawAdDialog {
            val dialog = WithdrawAdDialog()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), walletItemData.toJson().toString())
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * A dim amount of zero leaves the screen behind the dialog undimmed, while the MATCH_PARENT
     * sizes below make the dialog window full screen.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BonusInfo {
        return BonusInfo.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        // The item is null when the dialog was not built through newInstance, and the withdraw
        // call later dereferences it with !!.
        walletItem = fromJson(
            arguments?.getString(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        )
        
        // The observer is registered with this fragment as owner, with Lifecycle.State.CREATED and
        // the immediate main dispatcher. Each login response is passed on with this dialog as the
        // ConsentActionListener, whose callbacks are at the end of the class.
        EventBusProvider.get(EventBus::class.java).observeEvent(this, LoginResponse::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { response: LoginResponse ->
            activity?.let { it1 ->
                WeChatLoginManager.handleLoginResponse(
                    it1 as BaseHintActivity, response,
                    this
                )
            }
        }
        
        // Pulses watchAdView between full and 90% size and back, using the default ValueAnimator
        // duration because none is set.
        val scaleAnimator1 = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { 
                val scale = it.animatedValue as Float
                binding.watchAdView.scaleX = scale
                binding.watchAdView.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // The linear interpolator with RESTART spins rotateView at a steady rate, reaching 360
        // degrees every 3000 ms before starting over.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { binding.rotateView.rotation = it.animatedValue as Float }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Pulses the three fade views together between 20% and full alpha. With REVERSE and 800 ms
        // per leg, one full cycle takes 1600 ms.
        val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.fadeView1.alpha = alpha
                binding.fadeView2.alpha = alpha
                binding.fadeView3.alpha = alpha
            }
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Pop-in of popView, scaling and fading it from 0.3 to 1 over 300 ms. The
        // OvershootInterpolator lets it swell briefly past full size before it settles.
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { 
                val value = it.animatedValue as Float
                binding.popView.scaleX = value
                binding.popView.scaleY = value
                binding.popView.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300
            // Inside apply, this is the pop animator, so it is first in the list. Order matters:
            // cancelling a running animator also fires onAnimationEnd, which starts the three
            // loops, and they are then cancelled by the entries after it.
            animators = listOf(this, scaleAnimator1, rotateAnimator, fadeAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The looping animators start only after the pop-in ends, so they don't run while
                // popView is still appearing.
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator1.start()
                    rotateAnimator.start()
                    fadeAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.watchAdView.setOnClickListener {
            // Without a logged-in account, the user has to log in before watching the ad
            if (!AccountManager.isLoggedIn()) {
                // Whether an extra confirmation dialog comes before login depends on the ad type
                // reported by AdHelper.
                if (AdHelper.getAdType() == StringDecoder.decode("", "")) {
                    val withdrawFragment = WithdrawDialogFragment()
                    withdrawFragment.setListener(object : WithdrawDialogFragment.WithdrawDialogListener {
                        override fun onConfirm() {
                            EventTracker.logEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                            // The login is started from the confirmation fragment's own activity,
                            // and that fragment is dismissed once login has begun.
                            WeChatLoginManager.startWeChatLogin(withdrawFragment.requireActivity() as BaseHintActivity)
                            withdrawFragment.dismissAllowingStateLoss()
                        }
                    })
                    withdrawFragment.show(requireActivity().supportFragmentManager,
                        StringDecoder.decode("", ""))
                } else {
                    WeChatLoginManager.startWeChatLogin(requireActivity() as BaseHintActivity)
                }
                // The ad is not loaded on this tap. The user has to tap again after logging in.
                return@setOnClickListener
            }
            showHint(StringDecoder.decode("", ""))
            val loadingDialog = LoadingDialogFragment()
            // All ad loading happens inside attach, which receives the host activity once the
            // loading dialog has it.
            loadingDialog.dismissListener = object : OnActivityReadyListener {
                override fun attach(activity: FragmentActivity) {
                    // The load uses this dialog's lifecycleScope, so the work is tied to this
                    // fragment's lifecycle.
                    RewardAdManager.getInstance().loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: RewardAd) {
                            activity?.let {
                                adFlyweight.show2(it, binding.layout, object : AdEventListener {
                                    override fun onAdClicked() {
                                    }

                                    override fun onAdClosed() {
                                    }

                                    // On an ad error the dialog stays open, so the user can tap
                                    // again to retry.
                                    override fun onAdError(adError: ApiError) {
                                        requestHostBack()
                                        ToastUtils.report("", "", ToastStyle.DEFAULT)
                                    }

                                    // The withdrawal is triggered by this reported event, not by
                                    // onAdClosed, so closing the ad does nothing here.
                                    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                                        WalletManager.withdraw(walletItem!!, object : WithdrawCallback {
                                            override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem ) {
                                                // Success shows the amount as cash divided by the
                                                // reward scale, to one decimal: for example, a cash
                                                // of 150 with a scale of 100 gives 1.5.
                                                if (withdrawErrorCode ==
                                                    WithdrawErrorCode.SUCCESS) {
                                                    requestHostBack()
                                                    // The success dialog is shown through the host
                                                    // activity's fragment manager, so it can outlive
                                                    // this dialog, which is dismissed right after.
                                                    this@WithdrawAdDialog.activity?.let { hostActivity ->
                                                        AdHelper.createWithdrawSuccessDialog(
                                                            NumberUtils.formatFloat(withdrawItemData.cash.toFloat() / AppConfigManager.rewardSystem.scale, 1)
                                                        ).show(hostActivity.supportFragmentManager, StringDecoder.decode("", ""))
                                                    }
                                                    dismissAllowingStateLoss()
                                                } else {
                                                    // On any error code the user gets a toast and the
                                                    // dialog closes.
                                                    requestHostBack()
                                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                                    dismissAllowingStateLoss()
                                                }
                                            }
                                        })
                                    }
                                })
                            }
                        }

                        // When loading fails, the dialog stays open for another try.
                        override fun onAdFailed() {
                            requestHostBack()
                            ToastUtils.report("", "", ToastStyle.DEFAULT)
                        }
                    }, scope = this@WithdrawAdDialog.lifecycleScope)
                }
            }
            loadingDialog.show(requireActivity().supportFragmentManager,
                StringDecoder.decode("", ""))
            // The ad is requested separately with the same 2000 value after the loading dialog is
            // shown.
            RewardAdManager.getInstance().requestAd(2000)
        }
    }

    private var walletItem: WithdrawItem? = null
    /**
     * Holds the pop-in animator and the three looping animators, so onDestroyView can stop them
     * all. Without this, the infinite loops would keep writing to the binding after the view is
     * gone.
     */
    private var animators = listOf<ValueAnimator>()

    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
    }

    /**
     * Consent callbacks from the login flow: confirming only calls requestHostBack, declining also
     * shows a toast, and skip and retry do nothing.
     */
    override fun onConfirm() {
        requestHostBack()
    }
    override fun onDecline() {
        requestHostBack()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }
    override fun onSkip() {
    }

    override fun onRetry() {
    }
}
