/*
 * Shows a fullscreen reward prompt with an amount, an animation, a progress dialog and two ad
 * requests. setupViews shows the dialog, requests a banner at once and, after one second on
 * lifecycleScope, requests a fullscreen ad whose callbacks dismiss the dialog whether it loads or
 * fails. Both buttons only finish the activity, and onDestroy posts two task objects to the event
 * bus.
 */
package app.reward.dialog

import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.AppConfigManager
import app.adapters.BaseHintActivity
import app.R
import app.adapters.StringResourceViewModel
import databinding.ActivityAdPromptBinding
import EEccc3cc476.TransparentProgressDialogFragment as AdPromptDialog
import eventbus.EventBusProvider
import eventbus.EventBus
import NorsaLin.Placeholder
import app.reward.dialog.FirstTaskPlaceholder as OnCloseTask
import app.util2.StringDecoder
import app.util.ViewUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.View
import views.ActivityUtils

class AdPromptActivity : BaseHintActivity() {

    private val viewModel: StringResourceViewModel by viewModels()
    private val binding: ActivityAdPromptBinding by lazy {
        ActivityAdPromptBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the instance shown in setupViews is the same one the fullscreen-ad callbacks
     * dismiss.
     */
    val adDialog: AdPromptDialog by lazy {
        AdPromptDialog()
    }

    override fun getTracker(): StringResourceViewModel {
        return viewModel
    }

    override fun setupViews() {

        ActivityUtils.setFullscreen(this, true)

        // Float division of count by scale, e.g. count 150 and scale 100 display "1.5"; a zero
        // scale gives Infinity or NaN rather than an exception.
        binding.amountText.text =
            (AppConfigManager.rewardSystem.count.toFloat() /
                    AppConfigManager.rewardSystem.scale).toString()

        binding.closeButton.setOnClickListener(this::onCloseClicked)

        binding.continueButton.setOnClickListener(this::onContinueClicked)

        binding.promptView.playAnimation()

        adDialog.show(supportFragmentManager, StringDecoder.decode("", ""))

        // lifecycleScope cancels this coroutine on destroy, so closing within the first second
        // means showFullscreenAd is never called.
        lifecycleScope.launch {
            delay(1000)
            onDelayElapsed()
        }

        showBannerAd()
    }

    override fun getViewBinding(): ActivityAdPromptBinding {
        return binding
    }

    private fun onDelayElapsed() {
        showFullscreenAd()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onContinueClicked(view: View) {
        finish()
    }

    fun showFullscreenAd() {

        // The two size arguments are left at their defaults
        AdSlotLoader.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show2(this@AdPromptActivity, binding.rootLayout, null)
                    // dismissAllowingStateLoss avoids an IllegalStateException if the ad arrives
                    // after the activity saved its state; the failure branch dismisses too so the
                    // dialog never stays up.
                    adDialog.dismissAllowingStateLoss()
                }

                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    fun showBannerAd() {
        // The impression is logged before the load, so it counts even when no banner arrives.
        EventTracker.logImpression(getScreenName() + StringDecoder.decode("", ""))

        // The first size argument is the banner dimen converted from a float pixel value,
        // truncated by toInt.
        AdSlotLoader.getInstance().loadAd(
            1040, resources.getDimension(R.dimen.banner_ad_size).toInt(), 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // The container is shown only after an ad has loaded.
                    ViewUtils.showView(binding.bannerContainer)
                    adFlyweight.show2(this@AdPromptActivity, binding.bannerContainer, null)
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * Also used as the prefix of the banner impression name.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hand both tasks to the scheduler under their class names, with no delay
        val closeTask = OnCloseTask()
        EventBusProvider.get(EventBus::class.java)
            .post(OnCloseTask::class.java.name, closeTask, 0L)
        val placeholder = Placeholder()
        EventBusProvider.get(EventBus::class.java)
            .post(Placeholder::class.java.name, placeholder, 0L)
    }
}
