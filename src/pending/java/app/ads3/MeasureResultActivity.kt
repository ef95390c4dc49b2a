/*
 * Shows a finished measurement that launch passes in as a parcelable MsResult extra, then fills
 * the result text views, wires the help, close and cancel buttons and requests two ads. setupViews
 * reads the extra first, so the text views are filled only when the intent carried a result. Both
 * ad loads are tied to lifecycleScope and render into containers of the lazily inflated binding.
 * The banner container is shown on load and hidden again on error or report, while the overlay
 * container's visibility is never changed.
 */
package app.ads3

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdInstance as Ad
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.adapters.StringResourceViewModel
import app.databinding.BannerView
import app.dialogs.SimpleDialog
import app.errors.ApiError
import app.util.hideView
import app.util.showView
import app.util2.StringTable
import views.ActivityUtils

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.bw.ui_measure.data.MsResult

class MeasureResultActivity : BaseHintActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, result: MsResult) {
            // getParcelableExtra reads this back in setupViews, so MsResult has to be Parcelable
            // for the result to arrive.
            val intent = Intent(context, MeasureResultActivity::class.java).apply {
                putExtra(StringTable.decode("", ""), result)
            }
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    /**
     * The base class gets the activity-scoped view model as its tracker, and viewModels() creates
     * it on first access.
     */
    override fun getTracker(): StringResourceViewModel {
        return viewModel
    }

    override fun getViewBinding(): BannerView {
        return binding
    }

    /**
     * Inflated on first access, so getViewBinding and setupViews work on the same instance.
     */
    private val binding by lazy { BannerView.inflate(layoutInflater) }

    private val viewModel: StringResourceViewModel by viewModels()

    /**
     * Stays null when the intent has no such extra, and its one read in setupViews is
     * null-checked.
     */
    private var measureResult: MsResult? = null

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)

        intent?.let {
            measureResult = it.getParcelableExtra(StringTable.decode("", ""))
        }

        // Close and cancel both just finish the activity, and help opens a SimpleDialog through
        // the support fragment manager.
        binding.helpButton.setOnClickListener { onHelpClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }


        // With no result the text views keep whatever text the layout gave them.
        measureResult?.let { result ->
            binding.heightText.text = result.height.toString()
            // Each value after height gets a StringTable suffix appended to its toString, and
            // height is shown bare.
            binding.distanceText.text = result.distance.toString() + StringTable.decode("", "")
            binding.userHeightText.text = result.userHeight.toString() + StringTable.decode("", "")
            binding.upAngleText.text = result.upAngle.toString() + StringTable.decode("", "")
            binding.downAngleText.text = result.downAngle.toString() + StringTable.decode("", "")
        }

        // 加载广告
        loadBannerAd()
        loadOverlayAd()
    }

    private fun onHelpClick(view: View) {
        SimpleDialog().showIn(supportFragmentManager)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun loadBannerAd() {
        // The banner height dimension arrives in pixels as a float, and toInt truncates it, so
        // 50.75 becomes 50.
        AdSlotLoader.getInstance().loadAd(
            1040,
            resources.getDimension(ResourceIds.DimenIds.bannerHeight).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: Ad) {
                    // The container is made visible only after an ad loads, so a failed load
                    // leaves it as it was.
                    binding.bannerContainer.showView()
                    ad.show(
                        this@MeasureResultActivity,
                        binding.bannerContainer,
                        object : AdEventListener {
                            // A render error hides the container again through hideView.
                            override fun onAdError(adError: ApiError) {
                                binding.bannerContainer.hideView()
                            }

                            override fun onAdClicked() {}
                            override fun onAdShown() {}
                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // The reported uuid, adId and requestId go to AdParamChecker, and
                                // then the banner container is hidden.
                                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                                binding.bannerContainer.hideView()
                            }
                        }
                    )
                }
                // A failed load is ignored, so the banner container is never shown in that case.
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    private fun loadOverlayAd() {
        AdSlotLoader.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: Ad) {
                    // Right after a load succeeds, a second request with the same number is issued
                    // before this ad is shown.
                    AdSlotLoader.getInstance().requestAd(1020)
                    ad.show(
                        this@MeasureResultActivity,
                        binding.overlayContainer,
                        object : AdEventListener {
                            // Render errors are ignored here, unlike the banner's, because no
                            // visibility change needs undoing.
                            override fun onAdError(adError: ApiError) {}
                            override fun onAdClicked() {}
                            override fun onAdShown() {}
                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // Same parameter hand-off as the banner, but the overlay container
                                // stays as it is afterwards.
                                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                            }
                        }
                    )
                }

                override fun onAdFailed() {}
            },
            scope = lifecycleScope
        )
    }
}
