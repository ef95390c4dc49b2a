/*
 * Shows a promotional screen that loads one ad into a container and closes when any of its four
 * buttons is tapped. setupViews styles the status bar and moves the toolbar below it. It then
 * routes the buttons to this activity's onClick, logs a page-open event and asks the shared slot
 * loader for an ad, tied to lifecycleScope. A loaded ad is shown in adContainer with callbacks
 * that log close, click, error and report events, while a failed load still logs a page-load
 * event. Each button logs a page-close event and finishes the activity, and two of them open
 * another screen first.
 */
package app.about

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.errors.ApiError
import app.util.AppUtils
import app.util2.StringDecoder
import app.webview.WebHelper
import databinding.PromoBinding
import views.ActivityUtils

class PromoActivity : BaseHintActivity(), View.OnClickListener {

    private val viewModel: StringResourceViewModel by viewModels()
    /**
     * The synchronized lazy inflates the binding once, so getViewBinding and setupViews work on
     * the same view tree.
     */
    private val binding: PromoBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PromoBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getTracker(): StringResourceViewModel = viewModel
    override fun getViewBinding(): PromoBinding = binding

    override fun setupViews() {
        // The toolbar's top margin is then set to the status bar height so the toolbar sits below
        // the status bar instead of under it.
        ActivityUtils.setStatusBarStyle(this, Color.parseColor(StringDecoder.decode("", "")), true)
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ActivityUtils.getStatusBarHeight(this), 0, 0)
        binding.toolbar.applyInsets()

        binding.closeButton.setOnClickListener(this)
        binding.noticeButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.settingsButton.setOnClickListener(this)

        EventTracker.logPageOpen(getScreenName() + StringDecoder.decode("", ""))
        // The request runs in lifecycleScope, so it is bound to this activity's lifecycle, and its
        // result arrives through the listener below.
        AdSlotLoader.getInstance().loadAd(1020, listener = object : AdLoadListener {

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventTracker.logPageLoad(getScreenName() + StringDecoder.decode("", ""))
                adFlyweight.show2(this@PromoActivity, binding.adContainer, object : AdEventListener {
                    override fun onAdClosed() {
                        EventTracker.logAdClose(getScreenName() + StringDecoder.decode("", ""))
                    }

                    override fun onAdClicked() {
                        EventTracker.logAdClick(getScreenName() + StringDecoder.decode("", ""))
                    }

                    override fun onAdError(adError: ApiError) {
                        EventTracker.logAdClick(getScreenName() + StringDecoder.decode("", ""))
                    }

                    // Some of the reported fields are passed to the parameter checker before the
                    // report event is logged.
                    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                        EventTracker.logAdReported(getScreenName() + StringDecoder.decode("", ""))
                    }
                })
            }

            // A failed load shows nothing but still logs a page-load event, so page-load counts
            // include failed attempts.
            override fun onAdFailed() {
                EventTracker.logPageLoad(getScreenName() + StringDecoder.decode("", ""))
            }
        }, scope = lifecycleScope)
    }

    override fun onClick(v: View?) {
        // Matching is by equality against each button view, so a null or unknown view falls
        // through every branch and nothing happens.
        when (v) {
            binding.closeButton -> {
                EventTracker.logPageClose(getScreenName() + StringDecoder.decode("", ""))
                finish()
            }
            binding.noticeButton -> {
                WebHelper.showNotice(this)
                EventTracker.logPageClose(getScreenName() + StringDecoder.decode("", ""))
                finish()
            }
            binding.cancelButton -> {
                EventTracker.logPageClose(getScreenName() + StringDecoder.decode("", ""))
                finish()
            }
            // This app's own system settings page is opened before finish, so that screen is
            // launched from this activity.
            binding.settingsButton -> {
                EventTracker.logPageClose(getScreenName() + StringDecoder.decode("", ""))
                AppUtils.openOwnAppSettings(this)
                finish()
            }
        }
    }
}
