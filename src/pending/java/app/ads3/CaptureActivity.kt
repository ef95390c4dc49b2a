/*
 * Runs a camera capture screen: it binds a CameraX preview and image-capture use case to the
 * activity lifecycle, lets the user pick an item type from a selectable list, and drives
 * InclinationMeter through a tap-driven state held in lensFacing (0 idle, 1 first request sent, 2
 * second request sent). Each result from the controller goes through the listener set in onResume.
 * That listener either calls finishWithResult directly, which opens MeasureResultActivity and
 * resets the state, or calls showResultDialog first, which shows a loaded ad and then finishes.
 * The same ad-style and PlaybackSettings check decides in setupViews whether an ad runs before the
 * camera is bound. Binding needs camera permission and is always posted to previewView, so it runs
 * after the view is attached.
 */
package app.ads3

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.adapters.StringResourceViewModel
import app.adapters.ValueCallback2
import app.util.ToastUtils
import app.ads.AdInstance as LoadedAd
import app.catalog.ItemCatalog
import app.catalog.MenuItem
import app.databinding.ActivityCaptureBinding
import app.dialog2.LoadingFragment
import app.dialog2.PermissionSettingsDialog
import app.dialogs.HelpDialog
import app.dialogs.ImagePagerDialog
import app.encoding.CameraHelper
import app.encoding.InclinationMeter
import app.measure.AppResources
import app.permission.PermissionRecorder
import app.permission.PermissionRequester
import app.reward.dialog.PlaybackSettings
import app.score.ui.SelectableAdapter
import app.util.PermissionHelper
import app.style.ToastStyle
import app.util.ViewUtils
import app.util2.StringTable
import views.ActivityUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bw.ui_measure.data.MsResult
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureActivity : BaseHintActivity() {
    /**
     * Fetched lazily. bindCamera blocks on get() of this future on the IO dispatcher, so the
     * provider is only requested once a bind is attempted.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    /**
     * Single background thread handed to the provider future's listener and shut down in
     * onDestroy.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private val controller by lazy { InclinationMeter(this) }

    companion object {
        /**
         * Launches for a result with request code 1000, passing the item type that setupViews
         * reads back into adapterIndex; only types above 1 cause a preselection.
         */
        fun start(activity: Activity, type: Int) {
            activity.startActivityForResult(Intent(activity, CaptureActivity::class.java).apply {
                putExtra(StringTable.decode("", ""), type)
            }, 1000)
        }

        fun buildHighlightedText(
            context: Context,
            full: String,
            target: String,
            colorResId: Int
        ): SpannableString {
            // Colors the first occurrence of target within full. For full "Tap to measure" and
            // target "measure", indexOf gives 7 and the span covers 7 to 14. The span is inclusive
            // at both ends, so text inserted at its edges takes the color too.
            val res = context.resources
            val span = SpannableString(full)
            val colorSpan = ForegroundColorSpan(ResourcesCompat.getColor(res, colorResId, context.theme))
            val start = full.indexOf(target)
            span.setSpan(
                colorSpan,
                start,
                target.length + start,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return span
        }
    }

    /**
     * Selected item type: it starts from the launching intent and changes on each list click, and
     * type 11 makes finishWithResult call PlaybackSettings.disableVibration.
     */
    private var adapterIndex = 0

    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: Preview? = null
    private var currentCamera: Camera? = null
    private var imageCaptureUseCase: ImageCapture? = null

    private val viewModel: StringResourceViewModel by viewModels()
    override fun getTracker(): StringResourceViewModel = viewModel
    override fun getScreenName(): String = StringTable.decode("", "")
    private val binding by lazy { ActivityCaptureBinding.inflate(layoutInflater) }
    override fun getViewBinding(): ActivityCaptureBinding = binding
    private var cameraInitialized = false

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        // Back reports result 1000, the same number start uses as its request code.
        binding.btnBack.setOnClickListener { setResult(1000); finish() }
        // Both capture buttons and the help dialog callback share one entry point, which checks
        // permission before touching the capture state.
        binding.btnCapture.setOnClickListener { requestOrCapture() }
        binding.btnTrigger.setOnClickListener { requestOrCapture() }
        binding.btnInfo.setOnClickListener { ImagePagerDialog().show(supportFragmentManager, StringTable.decode("", "")) }
        binding.btnHelp.setOnClickListener {
            HelpDialog().apply {
                setCallback { requestOrCapture() }
            }.show(supportFragmentManager, StringTable.decode("", ""))
        }
        // Puts the capture state back to 0 and resets the controller before any tap can arrive.
        resetState()
        // Prefetches ad slots 1040, sized to the banner height dimension, and 1020;
        // showResultDialog itself loads slot 2000.
        AdSlotLoader.getInstance().requestAd(1040, resources.getDimension(ResourceIds.DimenIds.ad_banner_height).toInt())
        AdSlotLoader.getInstance().requestAd(1020)
        intent?.let { adapterIndex = it.getIntExtra(StringTable.decode("", ""), 0) }
        binding.recyclerView.adapter = selectableAdapter
        selectableAdapter.clickListener = object : ValueCallback2<MenuItem> {
            override fun accept(it: MenuItem) {
                adapterIndex = it.type
                selectableAdapter.selectByType(it.type)
            }
        }
        selectableAdapter.addItems(ItemCatalog.getExtraItems())
        // Types 0 and 1 leave the adapter's default selection; larger types are selected and
        // scrolled into view.
        if (adapterIndex > 1) {
            selectableAdapter.selectByType(adapterIndex)
            binding.recyclerView.scrollToPosition(selectableAdapter.selectedPosition)
        }

        // When the ad style differs from the decoded value and vibration is enabled, an ad is
        // shown first and its completion binds the camera; otherwise the camera is bound right
        // away. onResume tests the same condition to choose the result listener.
        if (AdHelper.getAdStyle() != StringTable.decode("", "") && PlaybackSettings.isVibrationEnabled()) {
            showResultDialog(null)
        } else {
            checkPermissionAndBind()
        }
    }

    private fun hasCameraPermission(): Boolean =
        PermissionHelper.isFirstPermissionGranted(this)

    /**
     * Without permission this only requests it, and the grant arrives in
     * onRequestPermissionsResult, which starts binding. Posting to previewView defers binding
     * until the view is attached, because bindCamera reads the rotation from its display.
     */
    private fun checkPermissionAndBind() {
        if (!hasCameraPermission()) requestCameraPermission()
        else binding.previewView.post { startCameraBinding() }
    }

    private val selectableAdapter by lazy { SelectableAdapter(this) }
    private var cameraLensFacing = CameraSelector.LENS_FACING_BACK

    private fun showCaptureFlash() {
        // View.setForeground is only available from API 23, so older devices get no flash.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        ViewUtils.showView(binding.viewFrame)
        binding.viewFrame.foreground = ColorDrawable(Color.WHITE)
        // The white overlay stays for 100 ms before resetOverlay clears and hides it.
        binding.viewFrame.postDelayed({ resetOverlay() }, 100)
    }

    private fun startCameraBinding() {
        lifecycleScope.launch {
            bindCamera()
        }
    }

    private fun startCameraAfterPermission() {
        lifecycleScope.launch {
            bindCamera()
        }
    }

    /**
     * get() blocks until the provider is ready, so it waits on the IO dispatcher. The rest runs
     * back on the main dispatcher of lifecycleScope, where CameraX binding takes place.
     */
    private suspend fun bindCamera() {
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener({}, executor)
        cameraProvider?.let {
            // Prefers the back lens and falls back to the front lens.
            cameraLensFacing = when {
                CameraHelper.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }
        // currentWindowMetrics needs API 30, so older versions use the display metrics. Both feed
        // width and height to CameraHelper.getAspectRatioType, so preview and capture share one
        // ratio.
        val aspectRatio = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val bounds = windowManager.currentWindowMetrics.bounds
                CameraHelper.getAspectRatioType(
                    bounds.width(), bounds.height()
                )
            }

            else -> {
                val metrics = resources.displayMetrics
                CameraHelper.getAspectRatioType(metrics.widthPixels, metrics.heightPixels)
            }
        }
        val rotation = binding.previewView.display.rotation
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(cameraLensFacing).build()
        // Build and bind the camera use cases
        previewUseCase = Preview.Builder().setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation).build()
        imageCaptureUseCase =
            ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build()
        // Clears any earlier binding, so a repeated bind replaces the use cases instead of adding
        // to them.
        cameraProvider?.unbindAll()
        try {
            currentCamera =
                cameraProvider?.bindToLifecycle(this, cameraSelector, previewUseCase, imageCaptureUseCase)
            // The surface provider is attached only after binding succeeds, so a failed bind
            // leaves the preview without a surface.
            previewUseCase?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (exc: Exception) {
            // Binding failed; the preview stays empty
            ToastUtils.report("", "", ToastStyle.DEFAULT)
        }
    }

    private fun resetState() {
        lensFacing.set(0)
        controller.reset()
        cameraInitialized = true
    }

    /**
     * Shows the loading dialog while slot 2000 loads, and both outcomes lead to the same next
     * step. Under the ad-style condition the camera is bound; this is the pre-camera path, called
     * with null. Otherwise a non-null result goes to finishWithResult, and a null result does
     * nothing further.
     */
    private fun showResultDialog(capturedBitmap: MsResult?) {
        loadingDialog.show(supportFragmentManager, StringTable.decode("", ""))
        EventTracker.logImpression(screenName + StringTable.decode("", ""))
        AdSlotLoader.getInstance().loadAd(2000, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: LoadedAd) {
                // dismissAllowingStateLoss avoids an exception if the load completes after the
                // activity has saved its state.
                loadingDialog.dismissAllowingStateLoss()
                EventTracker.logClick(screenName + StringTable.decode("", ""))
                val layout = binding.rootLayout
                // The lambda runs when the ad, shown inside rootLayout, is done.
                ad.show(this@CaptureActivity, layout) {
                    if (AdHelper.getAdStyle() != StringTable.decode("", "") && PlaybackSettings.isVibrationEnabled()) {
                        checkPermissionAndBind()
                    } else if (capturedBitmap != null) {
                        finishWithResult(capturedBitmap)
                    }
                }
            }

            override fun onAdFailed() {
                // A failed load still continues the flow after the toast, so the user is not
                // blocked.
                ToastUtils.report("", "", ToastStyle.DEFAULT)
                loadingDialog.dismissAllowingStateLoss()
                if (AdHelper.getAdStyle() != StringTable.decode("", "") && PlaybackSettings.isVibrationEnabled()) {
                    checkPermissionAndBind()
                } else if (capturedBitmap != null) {
                    finishWithResult(capturedBitmap)
                }
            }
        }, scope = lifecycleScope)
    }

    /**
     * Restores the idle icon and opens MeasureResultActivity with the result. It then resets the
     * controller and sets the capture state to 0, so the next tap starts a new capture.
     */
    private fun finishWithResult(capturedBitmap: MsResult) {
        if (adapterIndex == 11) PlaybackSettings.disableVibration()
        binding.ivAction.setImageResource(AppResources.DrawableIds.capture_idle)
        MeasureResultActivity.start(this, capturedBitmap)
        controller.reset()
        lensFacing.set(0)
    }

    /**
     * One instance is reused on every showResultDialog call.
     */
    private val loadingDialog by lazy { LoadingFragment() }

    private fun requestOrCapture() {
        // Without permission, taps open the settings dialog rather than requesting permission
        // again.
        if (!hasCameraPermission()) {
            PermissionSettingsDialog().show(supportFragmentManager, StringTable.decode("", ""))
        } else handleCaptureState()
    }

    /**
     * Capture state shared by handleCaptureState, resetState and finishWithResult: 0 idle, 1 after
     * the first tap, 2 after the second.
     */
    private val lensFacing = AtomicInteger(0)

    /**
     * The first tap moves 0 to 1, asks the controller to capture and shows the running icon. The
     * second tap moves 1 to 2 and asks again. Further taps return early until finishWithResult or
     * resetState sets 0, and each accepted tap flashes the frame.
     */
    private fun handleCaptureState() {
        if (lensFacing.get() == 2) return
        if (lensFacing.get() == 0) {
            lensFacing.set(1)
            controller.requestCapture()
            binding.ivAction.setImageResource(AppResources.DrawableIds.capture_running)
        } else if (lensFacing.get() == 1) {
            lensFacing.set(2)
            controller.requestCapture()
        }
        showCaptureFlash()
    }

    private fun resetOverlay() {
        binding.viewFrame.foreground = null
        ViewUtils.hideView(binding.viewFrame)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1001 matches requestCameraPermission. Only the first grant result is checked, and a
        // denial leaves the camera unbound.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.previewView.post { startCameraAfterPermission() }
        }
    }

    private fun requestCameraPermission() {
        // Records the request through PermissionRecorder before asking with code 1001.
        PermissionRecorder.record(StringTable.decode("", ""))
        PermissionRequester.request(this, StringTable.decode("", ""), 1001)
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    /**
     * Sets the controller's result listener again on each resume, using the same condition as
     * setupViews. Under it the ad has already run, so results finish directly; otherwise each
     * result goes through showResultDialog first.
     */
    override fun onResume() {
        super.onResume()
        if (AdHelper.getAdStyle() != StringTable.decode("", "") && PlaybackSettings.isVibrationEnabled()) {
            controller.setOnResultListener { finishWithResult(it) }
        } else {
            controller.setOnResultListener { showResultDialog(it) }
        }
    }
}
