/*
 * Shows a full-screen promo dialog that users cannot cancel. It plays a bounce animation, then the
 * pulse and wave animations, and requests ad slot 2000. Tapping continue logs an event, asks the
 * host to cancel, and loads slot 2000 with this fragment as the listener, so a loaded ad is shown
 * into adContainer. When that ad reports, its parameters are checked, a zero time is stored, and a
 * VelraVikFragment is shown with a DismissCallback. When that callback's attach is called, it
 * loads slot 1020 into this dialog's container and then dismisses this dialog.
 */
package NorsaLin

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import analytics.events.EventTracker
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.ui.animation.createHandWave
import databinding.PromoDialogBinding as PromoBinding
import app.adapters.ActivityAttachListener
import app.adapters.BaseBindingDialogFragment
import app.errors.ApiError
import app.util.ToastUtils
import app.util2.StringDecoder
import app.task.TaskStore
import app.json.TimeSync
import app.util.TimeUtils
import app.util.ViewUtils

/** Promo dialog that loads an ad slot when the continue button is tapped. */
class PromoDialogFragment : BaseBindingDialogFragment<PromoBinding>(), 
    AdLoadListener, AdEventListener {
    
    /**
     * This defaults to false when there is no arguments bundle or the key is absent. Being lazy,
     * it is read on first use, which here happens inside DismissCallback.
     */
    private val argInitial by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }

    override fun onAdClicked() {}
    
    /**
     * The host is asked to dismiss, then the ad is shown into adContainer with this fragment
     * receiving its events.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) { 
        requestHostDismiss()
        adFlyweight.show2(requireActivity(), binding.adContainer, this) 
    }
    
    override fun onAdClosed() { requestHostDismiss() }
    
    /**
     * A failed load also shows a toast through ToastUtils in the default style.
     */
    override fun onAdFailed() { requestHostDismiss(); ToastUtils.report("", "", ToastStyle.DEFAULT) }
    
    override fun onAdError(adError: ApiError) {}
    
    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // Only uuid, adId and requestId are passed from the report; the other parameters are
        // string literals.
        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
        // This truncates server time to the day and adds 86,400,000 ms, exactly one day. The
        // result is the start of the next day as truncateToDay defines it.
        TaskStore.setZeroTime(TimeUtils.truncateToDay(TimeSync.getServerTime()) + 86400000)
        activity?.let {
            val dialog = VelraVikFragment()
            // The callback keeps both fragments so it can use the new dialog's activity and scope
            // together with this dialog's ad container.
            val listener = DismissCallback(dialog, this)
            dialog.dismissListener = listener
            dialog.show(it.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
    
    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getDimAmount() = 0f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Despite its name, it acts when attach is called. It loads slot 1020 within view1's
     * lifecycleScope, then closes view2.
     */
    class DismissCallback(private val view1: VelraVikFragment, private val view2: PromoDialogFragment) : ActivityAttachListener {
        override fun attach(activity: FragmentActivity) {
            AdSlotLoader.getInstance().loadAd(1020,
                listener = object : AdLoadListener {
                    override fun onAdFailed() {}
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        // The ad is shown with a null event listener, so this PromoDialogFragment
                        // gets no callbacks for it.
                        adFlyweight.show2(view1.requireActivity(), view2.binding.adContainer, null)
                    }
                },
                scope = view1.lifecycleScope
            )
            // When argInitial is true, view2's dismissListener is cleared first, so the dismissal
            // below runs with no listener set.
            if (view2.argInitial) view2.dismissListener = null
            view2.dismissAllowingStateLoss()
        }
    }

    override fun onViewReady() {
        // Both this line and the next are needed: outside taps and back presses cannot close the
        // dialog, leaving the buttons and the ad flow as the only ways out.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        setupAnimations()
        binding.continueButton.setOnClickListener {
            EventTracker.logEvent("")
            requestHostCancel()
            AdSlotLoader.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // The close button becomes visible only after the timeout set here.
        setTimeOut(3L) { ViewUtils.showView(binding.closeButton) }
    }

    private fun setupAnimations() {
        val pulseAnimation = createButtonPulse(binding.pulseIcon)
        val waveAnimation = createHandWave(binding.handLeft, binding.handRight)
        val bounceAnimation = createDialogBounce(binding.animationLayer)

        bounceAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The pulse and wave animations and the slot 2000 request begin only once the bounce
            // has finished.
            override fun onAnimationEnd(animation: Animator) {
                pulseAnimation.start()
                waveAnimation.start()
                AdSlotLoader.getInstance().requestAd(2000)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        bounceAnimation.start()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PromoBinding = PromoBinding.inflate(inflater, container, false)
}
