/*
 * Shows a measurement result passed in through the launching intent and wraps its exit and banner
 * area in ads. start packs the result into an intent extra, and setupViews reads it back, fills
 * the text fields, wires the three buttons and preloads ads. The close button goes through
 * showInterstitialThen, which loads an ad and runs the closing step only once the ad reports,
 * errors or fails to load. Both ad paths run only when AppState is enabled and RestrictionChecker
 * is not, and every callback that continues first checks that the activity is still alive.
 */
package app.measure

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseHintActivity
import app.R
import app.adapters.StringResourceViewModel
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.ads.launch.RestrictionChecker
import app.callback.AppState
import app.databinding.ActivityMeasureBinding
import app.dialogs.SimpleDialog
import app.errors.ApiError
import app.manager.AdPreloader
import app.util.AppUtils
import app.util.ViewUtils
import app.util2.StringTable
import views.ActivityUtils
import com.bw.ui_measure.data.MsResult

class MeasureResultActivity : BaseHintActivity() {
    /**
     * Stays null when the intent has no such extra; the text fields are then left unfilled.
     */
    private var measureResult: MsResult? = null
    /**
     * Lazy, so getViewBinding and setupViews share the one inflated binding.
     */
    private val binding by lazy { ActivityMeasureBinding.inflate(layoutInflater) }
    private val resultViewModel: StringResourceViewModel by viewModels()

    companion object {
        @JvmStatic
        fun start(context: Context, result: MsResult) {
            // The result travels as a parcelable extra, which setupViews reads back with
            // getParcelableExtra.
            val intent = Intent(context, MeasureResultActivity::class.java).apply {
                putExtra(StringTable.decode("", ""), result)
            }
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String = StringTable.decode("", "")

    /**
     * The view model returned here serves as the screen's tracker for the base activity.
     */
    override fun getTracker(): StringResourceViewModel = resultViewModel

    override fun getViewBinding(): ActivityMeasureBinding = binding

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        intent?.let {
            // intent is nullable here, so a missing intent leaves measureResult null.
            measureResult = it.getParcelableExtra(StringTable.decode("", ""))
        }

        binding.showDialogButton.setOnClickListener { onShowDialogClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        measureResult?.let { result ->
            binding.heightText.setText(result.height.toString())
            // Each value is shown followed by a decoded suffix string.
            binding.distanceText.text = "${result.distance}${StringTable.decode("", "")}"
            binding.userHeightText.text = "${result.userHeight}${StringTable.decode("", "")}"
            binding.upAngleText.text = "${result.upAngle}${StringTable.decode("", "")}"
            binding.downAngleText.text = "${result.downAngle}${StringTable.decode("", "")}"
        }

        // Preloads before deciding on the banner, whether or not ads end up allowed.
        AdPreloader.getInstance().preload()
        // This is the same gate showInterstitialThen uses, so a banner is loaded only when an
        // interstitial could be shown too.
        if (AppState.isEnabled() && !RestrictionChecker.isEnabled()) {
            loadBannerAd()
        }
    }

    private fun showDialog() {
        SimpleDialog().showIn(supportFragmentManager)
    }

    private fun onShowDialogClick(view: View) {
        showDialog()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        // Closing runs ActivityCallback.close and then finish, either after the ad flow or at once
        // when ads are off.
        showInterstitialThen {
            ActivityCallback.close(this)
            finish()
        }
    }

    // True while the activity is still alive and may show an ad or continue.
    fun needsAd(): Boolean {
        return AppUtils.isActivityGone(this).not()
    }

    // Shows an interstitial ad when ads are allowed, then runs [after]; otherwise runs [after] at once.
    fun showInterstitialThen(after: () -> Unit) {
        AdPreloader.getInstance().preload()
        if (AppState.isEnabled() && !RestrictionChecker.isEnabled()) {
            // The primary dialog stays up while the ad loads; both load callbacks dismiss it
            // before doing anything else.
            showPrimaryDialog()

            val eventListener = object : AdEventListener {
                override fun onAdReported(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    // Only uuid, adId and requestId are passed through; the other arguments are
                    // empty strings.
                    AdParamChecker.checkAdParams(
                        "", "", uuid, "", "", adId, "", "", requestId
                    )

                    // The continuation runs from onAdReported or onAdError; onAdClicked and
                    // onAdClosed do nothing. If the activity is gone by then, the continuation
                    // never runs.
                    if (needsAd()) {
                        after()
                    }
                }

                override fun onAdError(error: ApiError) {
                    if (needsAd()) {
                        after()
                    }
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            }

            val loadListener = object : AdLoadListener {
                override fun onAdLoaded(flyweight: AdFlyweight) {
                    dismissPrimaryDialog()
                    if (needsAd()) {
                        // The interstitial is shown into adLayout, and eventListener decides when
                        // to continue.
                        flyweight.show2(this@MeasureResultActivity, binding.adLayout, eventListener)
                    }
                }

                override fun onAdFailed() {
                    dismissPrimaryDialog()
                    if (needsAd()) {
                        after()
                    }
                }
            }

            // Loading is bound to lifecycleScope, so it is tied to this activity's lifecycle.
            AdSlotLoader.getInstance()
                .loadAd(2000, listener = loadListener, scope = lifecycleScope)
        } else {
            // With ads off, the continuation runs at once on the calling thread.
            after()
        }
    }

    fun loadBannerAd() {

        // The banner is requested at the height given by R.dimen.banner_ad_size, converted to
        // whole pixels with toInt.
        AdSlotLoader.getInstance().loadAd(1041,
            resources.getDimension(R.dimen.banner_ad_size).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(flyweight: AdFlyweight) {
                    // The container is made visible only once an ad has loaded.
                    ViewUtils.showView(binding.adContainer)
                    flyweight.show2(this@MeasureResultActivity, binding.adContainer,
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
                                // The container is hidden again as soon as the banner reports,
                                // just as it is on error.
                                ViewUtils.hideView(binding.adContainer)
                            }

                            override fun onAdError(error: ApiError) {
                                ViewUtils.hideView(binding.adContainer)
                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdClosed() {
                            }
                        })
                }

                // On a failed load nothing changes, so the container keeps whatever visibility it
                // had.
                override fun onAdFailed() {
                }
            }, lifecycleScope
        )
    }
}
