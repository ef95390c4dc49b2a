/*
 * Screen that takes barcode and QR results from the scanning base activity and routes them by code
 * format and by the type extra. It also shows an ad in the ad container. Each of the two scan
 * callbacks is debounced by its own timestamp before going to handleResult. handleResult branches
 * on the type read in setupViews, so setupViews must run before any result arrives. Ads are shown
 * two seconds after setup, and again when a child screen returns the 1006 codes, but only while
 * AdSwitch is on and the device is neither rooted nor an emulator.
 */
package com.bw.ui_measure

import app.style.ToastStyle
import adtrack.AdTracker
import aderror.AdError
import app.ads.AdInstance as AdHandle
import adshow.AdListener
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import security.SecurityCheck
import app.util.ToastUtils
import device.EmulatorCheck
import scanad.ScanViewModel
import adevent.AdEventLogger
import styling.WindowStyler
import app.adapters.BaseHintActivity as BaseActivity
import measurebase.MeasureViewModel
import measurebase.ParseType
import binding.ActivityBinding
import result.ResultHandler
import scan.CodeFormat
import scan.ScanResult
import logging.AppLogger
import adconfig.AdSwitch
import app.util2.StringDecoder
import com.bw.ui_zxing.ScanToolbar

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Results are checked against the type stored in the type field, then saved through
 * measureViewModel, handed to ResultHandler or ScanRouter, or rejected with a toast.
 */
class ScanResultActivity : BaseActivity() {
    companion object {
        /**
         * The extra key here must be the same decoded key that setupViews reads back, or the type
         * arrives as null.
         */
        fun start(context: Context, type: String? = StringDecoder.decode("", "")) {
            val intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), type)
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    private val scanViewModel by viewModels<ScanViewModel>()
    override fun getTracker(): ScanViewModel = scanViewModel

    private val viewBinding by lazy { ActivityBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ActivityBinding = viewBinding

    override fun getToolbar(): ScanToolbar = viewBinding.toolbar
    override fun getPreviewView(): PreviewView = viewBinding.previewView
    override fun getScanView(): View? = viewBinding.scanView

    /**
     * The two timestamps are kept apart so that onScanResult and onCheckResult debounce
     * independently. Starting at zero lets the first result of each pass.
     */
    private var lastWifiResultTime = 0L
    private var lastCheckResultTime = 0L
    private val debounceMillis = 1000L

    /**
     * Runs in lifecycleScope, so the two-second delay is cancelled if the activity is destroyed
     * before showAd fires.
     */
    override fun scheduleAd() {
        if (AdSwitch.isEnabled() && !SecurityCheck.isRooted() && !EmulatorCheck.isEmulator()) {
            lifecycleScope.launch {
                delay(2000)
                showAd()
            }
        }
    }

    private val measureViewModel: MeasureViewModel by viewModels()
    /**
     * Null when the activity was started without the extra. A null type matches neither decoded
     * type in handleResult's comparisons.
     */
    var type: String? = null

    override fun setupViews() {
        // Read before any result is handled, because handleResult branches on this value.
        type = intent.getStringExtra(StringDecoder.decode("", ""))
        WindowStyler.applyStyle(this, true)

        viewBinding.backButton.setOnClickListener { finish() }
        viewBinding.retryButton.setOnClickListener { requestCameraPermission() }

        scheduleAd()
    }

    /**
     * Example: with last = 0, diff is the full epoch time, so the result is false. If the last
     * result came 400 ms ago, 400 < 1000 gives true, the gap is logged and the caller drops the
     * scan.
     */
    private fun isWithinDebounce(last: Long): Boolean {
        val diff = System.currentTimeMillis() - last
        return (diff < debounceMillis).also {
            if (it) Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + diff + StringDecoder.decode("", ""))
        }
    }

    /**
     * Each flag is true if either of its two substrings is present. The text is valid only when
     * all three flags hold.
     */
    private fun isValidResult(text: String): Boolean {
        val keyword1 = text.contains(StringDecoder.decode("", ""))
                || text.contains(StringDecoder.decode("", ""))
        val keyword2 = text.contains(StringDecoder.decode("", ""))
                || text.contains(StringDecoder.decode("", ""))
        val keyword3 = text.contains(StringDecoder.decode("", ""))
                || text.contains(StringDecoder.decode("", ""))
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + keyword1 + StringDecoder.decode("", "") + keyword2 + StringDecoder.decode("", "") + keyword3)
        return keyword1 && keyword2 && keyword3
    }

    /**
     * The source argument only labels the log line. It does not change how the result is handled.
     */
    private fun handleResult(result: ScanResult, source: String) {
        val text = result.text
        Log.d(StringDecoder.decode("", ""), source + StringDecoder.decode("", "") + text + StringDecoder.decode("", "") + result.format)
        when (result.format) {
            CodeFormat.QR_CODE -> {
                // For the first type, QR codes are rejected with a toast. The second type only
                // accepts text that passes isValidResult, saved as WIFI_PARSE. Any other type
                // saves the text as CHECK_CONTENT.
                if (type == StringDecoder.decode("", "")) {
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                } else if (type == StringDecoder.decode("", "")) {
                    if (isValidResult(text)) {
                        // The result is saved before ResultHandler takes over the text.
                        measureViewModel.saveResult(text,  ParseType.WIFI_PARSE)
                        ResultHandler.handle(this, text)
                    } else {
                        ToastUtils.report("", "", ToastStyle.DEFAULT)
                    }
                } else {
                    measureViewModel.saveResult(text, ParseType.CHECK_CONTENT)
                    ResultHandler.handle(this, text)
                }
            }

            // For either of the two named types, linear barcodes are refused. Otherwise they go to
            // ScanRouter.
            CodeFormat.CODE_128,
            CodeFormat.CODE_39,
            CodeFormat.EAN_13,
            CodeFormat.EAN_8,
            CodeFormat.UPC_A,
            CodeFormat.UPC_E -> {
                if (type == StringDecoder.decode("", "") || type == StringDecoder.decode("", "")) {
                    ToastUtils.report("","", ToastStyle.DEFAULT)
                } else {
                    ScanRouter.route(this, text)
                }
            }


            else -> {
                AppLogger.log(StringDecoder.decode("", "") + result.format)
            }

        }
    }

    /**
     * The timestamp is set before handling, so the next second of scans is dropped even if
     * handling fails.
     */
    override fun onScanResult(result: ScanResult) {
        if (isWithinDebounce(lastWifiResultTime)) return
        lastWifiResultTime = System.currentTimeMillis()
        handleResult(result, StringDecoder.decode("", ""))
    }

    /**
     * Returns false when the debounce drops the result and true once it has been handled.
     */
    override fun onCheckResult(result: ScanResult): Boolean {
        if (isWithinDebounce(lastCheckResultTime)) return false
        lastCheckResultTime = System.currentTimeMillis()
        handleResult(result, StringDecoder.decode("", ""))
        return true
    }

    /**
     * Loads slot 1020 in lifecycleScope and calls requestAd for that slot both when the ad is
     * ready and after it is shown. Each stage is logged under the screen name.
     */
    private fun showAd() {
        AdManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
            override fun onAdReady(adFlyweight: AdHandle) {
                AdManager.getInstance().requestAd(1020)
                AdEventLogger.logLoaded(getScreenName() + StringDecoder.decode("", ""))
                adFlyweight.show(
                    this@ScanResultActivity,
                    viewBinding.adContainer,
                    object : AdListener {
                        override fun onAdShown(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // Forwards the uuid, adId and requestId received from the show
                            // callback.
                            AdTracker.track(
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
                            AdEventLogger.logShown(getScreenName() + StringDecoder.decode("", ""))
                            AdManager.getInstance().requestAd(1020)
                        }

                        override fun onAdClicked() {
                            AdEventLogger.logInteraction(getScreenName() + StringDecoder.decode("", ""))
                        }

                        override fun onAdClosed() {
                            AdEventLogger.logInteraction(getScreenName() + StringDecoder.decode("", ""))

                        }

                        override fun onAdFailed(adError: AdError) {

                        }
                    })
            }

            override fun onAdEmpty() {

            }
        }, scope = lifecycleScope)
    }

    /**
     * Shows the ad again without the two-second delay, under the same gate as scheduleAd. This
     * happens only when both the request code and the result code are 1006.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006 && resultCode == 1006) {
            if (AdSwitch.isEnabled() && !SecurityCheck.isRooted() && !EmulatorCheck.isEmulator()) {
                showAd()
            }
        }
    }
}
