/*
 * Shows one measurement result: an image loaded from the result's file path, then either
 * scrollable text or a paged list with an indicator and two ad slots. Callers go through the
 * companion's start, which packs the result and a from-record flag into the intent, and setupViews
 * reads both back. onDestroy deletes the result's file only when the screen was not opened from a
 * record and the activity is truly finishing.
 */
package app.ads3

import image.ImageLoaders
import image.request.ImageRequest
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.databinding.ActivityMeasureResult2Binding
import app.encoding.FileUtils
import app.errors.ApiError
import app.util.hideView
import app.util.showView
import app.util.spToPx
import app.measure.ScoreResultViewModel
import app.score.ui.NameScoreAdapter
import app.util2.StringDecoder
import views.ActivityUtils
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bw.ui_measure.data.ScoreResult

class MeasureResultActivity2 : BaseHintActivity(){

    /**
     * Activity-scoped view model, handed to the base class through getTracker.
     */
    private val viewModel: ScoreResultViewModel by viewModels()
    /**
     * Inflated on first access and returned from getViewBinding, so every later binding use shares
     * this one instance.
     */
    private val binding: ActivityMeasureResult2Binding by lazy { ActivityMeasureResult2Binding.inflate(layoutInflater) }

    /**
     * Decides in onDestroy whether the result file is kept (true) or deleted (false).
     */
    private var fromRecord: Boolean = false
    /**
     * Stays null when the intent carries no result, which makes setupViews stop right after wiring
     * the back button.
     */
    private var result: ScoreResult? = null
    private var text: String = ""
    private val adapter: NameScoreAdapter = NameScoreAdapter()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getViewBinding(): ActivityMeasureResult2Binding = binding

    override fun getTracker(): ScoreResultViewModel = viewModel

    /**
     * Reads the intent extras first, because the branches below depend on them.
     */
    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        intent?.let {
            // Defaulting to false means a missing extra leads to the file being deleted when the
            // screen closes.
            fromRecord = it.getBooleanExtra(EXTRA_FROM_RECORD, false)
            @Suppress("DEPRECATION")
            result = it.getParcelableExtra(EXTRA_RESULT)
        }
        binding.textView.text = text
        binding.viewPager.adapter = adapter
        binding.indicator.apply {
            // Sizes are given in sp and converted to pixels for this context: a 30 sp wide, 4 sp
            // high indicator.
            indicatorWidth = spToPx(30f, this@MeasureResultActivity2)
            options.indicatorHeight = spToPx(4f, this@MeasureResultActivity2)
        }
        // Lets long result text scroll inside the TextView itself instead of being clipped.
        binding.textView.movementMethod = ScrollingMovementMethod.getInstance()

        // Wired before the early return so the back button works even without a result.
        binding.backButton.setOnClickListener(::onBackClicked)
        val data = result ?: return
        val imageView = binding.imageView
        val filePath = data.filePath
        // Loads asynchronously with the file path as the request data, drawing straight into the
        // image view.
        val imageLoader = ImageLoaders.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data = filePath
        imageLoader.enqueue(requestBuilder.target(imageView).build())
        // Type 1 shows plain text, type 2 shows a paged list with ads
        if (data.resultType == 1) {
            binding.textView.showView()
            binding.viewPager.hideView()
            binding.textView.text = data.text

            binding.indicator.hideView()
        } else if (data.resultType == 2) {
            binding.textView.hideView()
            binding.viewPager.showView()

            binding.indicator.showView()
            // Items go into the adapter before the indicator is attached; the count is then set
            // from the same list, so 3 items give 3 dots after refresh.
            adapter.addItems(data.list)
            binding.indicator.attachTo(binding.viewPager)
            binding.indicator.options.count = data.list.size
            binding.indicator.refresh()
            // Ads are requested only for the paged-list result.
            loadTopAd()
            loadBottomAd()
        }
    }

    private fun onBackClicked(view: View){
        finish()
    }
    fun loadTopAd(){
        // Slot 1040, sized from the top_ad_height dimension truncated to whole pixels, with the
        // activity's lifecycleScope passed as the scope.
        AdSlotLoader.getInstance().loadAd(1040, resources.getDimension(ResourceIds.dimen.top_ad_height).toInt(), 0, object : AdLoadListener{
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                // The container becomes visible only after an ad has actually arrived.
                binding.topAdContainer.showView()
                adFlyweight.show2(
                    this@MeasureResultActivity2,
                    binding.topAdContainer,
                    object : AdEventListener {
                        override fun onAdClicked() {

                        }

                        override fun onAdImpression() {

                        }

                        override fun onAdError(adError: ApiError) {

                            // An ad that fails while showing collapses the top slot again.
                            binding.topAdContainer.hideView()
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
                            // Passes the report's uuid, adId and requestId on to the parameter
                            // check.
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
                            // Once the ad is reported, the top slot is hidden.
                            binding.topAdContainer.hideView()
                        }

                    })
            }

            override fun onAdFailed() {

            }

        },lifecycleScope)
    }

    fun loadBottomAd(){
        // Only the slot id, listener and scope are given; the remaining parameters keep their
        // defaults.
        AdSlotLoader.getInstance().loadAd(1020, listener = object : AdLoadListener{
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                // Issues another request for the same slot before showing the ad just loaded.
                AdSlotLoader.getInstance().requestAd(1020)
                adFlyweight.show2(
                    this@MeasureResultActivity2,
                    binding.bottomAdContainer,
                    object : AdEventListener {
                        override fun onAdClicked() {

                        }

                        override fun onAdImpression() {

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
                        }

                    })
            }

            override fun onAdFailed() {

            }

        }, scope = lifecycleScope)
    }
    /**
     * Deletes the file only on a real exit: a rotation or other configuration change leaves it in
     * place for the recreated activity, and a screen opened from a record never deletes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!fromRecord && isFinishing && !isChangingConfigurations) {
            result?.let {
                FileUtils.deleteFile(it.filePath)
            }
        }

    }

    /**
     * Holds the intent extra keys and the launch helper.
     */
    companion object Launcher {
        @JvmField
        val EXTRA_RESULT = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_SOURCE = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FROM_RECORD = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_MODE = StringDecoder.decode("", "")

        @JvmStatic
        fun start(context: Context, data: ScoreResult, fromRecord: Boolean = false) {
            context.startActivity(Intent(context, MeasureResultActivity2::class.java)
                    .apply {
                        putExtra(EXTRA_RESULT, data)
                        putExtra(EXTRA_FROM_RECORD, fromRecord)
                    })
        }
    }
}
