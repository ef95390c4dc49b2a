/*
 * Runs a camera-preview measuring screen that guides the user through a fixed number of captures:
 * two in flat mode and three in upright mode. Either action button advances stepState. Each
 * accepted tap asks measureController to capture, updates the hint panel and flashes an overlay.
 * The camera is bound in a coroutine once the preview view has been laid out. The height used by
 * the measurement is restored from preferences or asked for in a dialog. A result delivered
 * through the callback registered in onResume opens MeasureResultActivity and closes this screen.
 */
package app.measure

import app.R
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bw.ui_measure.data.MsResult
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.databinding.CameraOverlayBinding
import app.dialogs.ImagePagerDialog
import app.dialogs.NumberInputDialog as UnitPickerDialog
import app.encoding.CameraHelper
import app.encoding.InclinationMeter
import app.util.ViewUtils
import app.util2.StringTable
import views.ActivityUtils
import app.prefs.PreferenceStore
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Supplies BaseHintActivity with its view binding, tracker view model and screen name through the
 * overrides below.
 */
class MeasureActivity : BaseHintActivity() {

    override fun getScreenName(): String = StringTable.decode("", "")


    private val binding by lazy { CameraOverlayBinding.inflate(layoutInflater) }

    /**
     * True only between startMeasure and the final step of a sequence. While it is set, the step
     * panels update the hint text, and mode switching is refused once a capture has been taken.
     */
    private var isCounting       = false
    private var cameraProvider   : ProcessCameraProvider? = null
    private var preview          : Preview?               = null
    private var camera           : Camera?                = null
    private var imageCapture     : ImageCapture?          = null
    /**
     * Number of captures taken in the current sequence: 0 before the first, at most 2 in flat mode
     * and 3 in upright mode. It is reset to 0 on start, on a mode change and after a result.
     */
    private val stepState        = AtomicInteger(0)
    // -1 when neither a back nor a front camera is available
    private var lensFacing       = CameraSelector.LENS_FACING_BACK

    /**
     * get() on this future blocks, so bindCamera reads it on Dispatchers.IO rather than the main
     * thread.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    /**
     * Created on first use and shut down in onDestroy.
     */
    private val executor             by lazy { Executors.newSingleThreadExecutor() }
    private val measureController    by lazy { InclinationMeter(this) }
    private val measureViewModel: StringResourceViewModel by viewModels()

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, MeasureActivity::class.java))
        }

        // Colors the first occurrence of highlight within fullText. For example, "abcdef" with
        // "cd" gives start 2 and end 4, so characters 2 and 3 take the color. INCLUSIVE_INCLUSIVE
        // lets text inserted later at either edge of the span inherit the color.
        fun highlightText(
            context: Context,
            fullText: String,
            highlight: String,
            colorResId: Int
        ): SpannableString {
            val res = context.resources

            val spannable = SpannableString(fullText)

            // Resolving through context.theme lets theme-dependent color resources resolve
            // correctly.
            val color = ResourcesCompat.getColor(res, colorResId, context.theme)

            val start = fullText.indexOf(highlight)
            val end = start + highlight.length

            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            return spannable
        }
    }

    override fun getTracker(): StringResourceViewModel = measureViewModel

    override fun getViewBinding(): CameraOverlayBinding {
        return binding

    }




    /**
     * Wires every click listener first, then restores or asks for the height, then starts the
     * camera.
     */
    override fun setupViews() {
        ActivityUtils.setFullscreen(this, true)





        binding.iconImage.setOnClickListener { onBackClicked(it) }

        // statusIcon and backButton both lead to handleMainAction, so either one advances a
        // capture step.
        binding.statusIcon.setOnClickListener { onFirstActionClicked(it) }

        binding.backButton.setOnClickListener { onSecondActionClicked(it) }

        binding.historyButton.setOnClickListener { onHistoryClicked(it) }

        binding.startButton.setOnClickListener { onStartClicked(it) }

        updateTitle()
        // infoText switches to flat mode and labelText to upright mode; both go through
        // setGroundMode.
        binding.infoText.setOnClickListener { onGroundModeOn(it) }
        binding.labelText.setOnClickListener { onGroundModeOff(it) }


        binding.valueText.setOnClickListener { onUnitPickerClicked(it) }

        ensureStoredValue()

        // Posting waits until previewView is attached, because bindCamera reads
        // previewView.display for the target rotation.
        binding.previewView.post {
            startCameraOnLaunch()
        }

        setupHintButtons()

    }
    private fun updateTitle() {
        if (measureController.isFlatMode) {
            binding.titleText.setText(StringTable.decode("", ""))
        } else {
            binding.titleText.setText(StringTable.decode("", ""))
        }
    }


    private fun setupHintButtons() {
        binding.includedPanel.previewButton.setOnClickListener { onShowPreviewClicked(it) }
        binding.includedPanel.hintToggleButton.setOnClickListener { onHintToggleClicked(it) }
    }

    /**
     * Flat-mode stepping moves 0 to 1, then 1 to 2, requesting one capture per move. Once the
     * state is 2, further taps return early, with no capture, panel change or flash. The title
     * changes only on the first capture.
     */
    private fun advanceUntilStepTwo() {
        if (stepState.get() == 2) return

        when (stepState.get()) {
            0 -> {
                stepState.set(1)
                measureController.requestCapture()
                binding.titleText.setText(StringTable.decode("", ""))
            }
            1 -> {
                stepState.set(2)
                measureController.requestCapture()
            }
        }
        updateStepTwoPanel()
        flashScreen()
    }

    /**
     * Upright-mode stepping works the same way but takes three captures, 0 to 1 to 2 to 3, and
     * changes the title after the first and second.
     */
    private fun advanceStep() {
        if (stepState.get() == 3) return

        when (stepState.get()) {
            0 -> {
                stepState.set(1)
                measureController.requestCapture()
                binding.titleText.setText(StringTable.decode("", ""))
            }
            1 -> {
                stepState.set(2)
                measureController.requestCapture()
                binding.titleText.setText(StringTable.decode("", ""))
            }
            2 -> {
                stepState.set(3)
                measureController.requestCapture()
            }
        }
        updateStepPanel()
        flashScreen()
    }

    /**
     * Does nothing unless a sequence is running. For states 1 and 2 it shows the hint for the next
     * capture. At state 3 it hides the hint, clears isCounting and restores the title views, so
     * later taps no longer touch the panel.
     */
    private fun updateStepPanel() {
        if (!isCounting) return
        when (stepState.get()) {
            1 -> binding.includedPanel.hintText.setText((resources.getString(R.string.hint_upright_step_two)))
            2 -> binding.includedPanel.hintText.setText((resources.getString(R.string.hint_upright_step_three)))
            3 -> {
                ViewUtils.hideView(binding.includedPanel.hintText)
                ViewUtils.hideView(binding.includedPanel.hintLayer)
                isCounting = false
                ViewUtils.showView(binding.titleText)
                ViewUtils.showView(binding.subtitleText)
            }
        }
    }

    /**
     * Flat-mode counterpart of updateStepPanel. Here state 2 ends the sequence.
     */
    private fun updateStepTwoPanel() {
        if (!isCounting) return
        when (stepState.get()) {
            1 -> binding.includedPanel.hintText.setText(resources.getString(R.string.hint_flat_step_two))
            2 -> {
                ViewUtils.hideView(binding.includedPanel.hintLayer)
                ViewUtils.hideView(binding.includedPanel.hintText)
                isCounting = false
                ViewUtils.showView(binding.titleText)
                ViewUtils.showView(binding.subtitleText)
            }
        }
    }

    /**
     * Skipped below API 23, since setting a foreground on a plain View needs
     * Build.VERSION_CODES.M.
     */
    private fun flashScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ViewUtils.showView(binding.contentFrame)

            binding.contentFrame.foreground =
                    ColorDrawable(-1)

            // After 500 ms the overlay is removed and the frame is hidden again.
            binding.contentFrame.postDelayed({ clearFlashOverlay() }, 500L)
        }
    }

    private fun clearFlashOverlay() {
        binding.contentFrame.setForeground(null);
        ViewUtils.hideView(binding.contentFrame);
    }

    /**
     * With no stored value, it shows the controller's current height and opens the picker, whose
     * callback updates the label and controller.height. Otherwise the stored string is applied
     * directly and must parse as an Int, since toInt is called on it.
     */
    private fun ensureStoredValue() {
        val stored = PreferenceStore.getInstance().getString(StringTable.decode("", ""), "")
        if (stored.isEmpty()) {
            binding.valueText.setText(resources.getString(R.string.height_value, measureController.height.toString()))
            UnitPickerDialog().apply {
                callback = {
                    this@MeasureActivity.binding.valueText.setText(this@MeasureActivity.resources.getString(R.string.height_value, it))
                    measureController.height = it.toInt()
                }
            }.show(supportFragmentManager, StringTable.decode("", ""))
        } else {
            binding.valueText.setText(resources.getString(R.string.height_value,stored))
            measureController.height = stored.toInt()
        }
    }

    /**
     * Blocks on the provider future off the main thread, then picks a lens. It sizes Preview and
     * ImageCapture with the same aspect ratio and rotation, and binds both to this activity's
     * lifecycle.
     */
    private suspend fun bindCamera() {
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener({}, executor)

        // A back camera is preferred; the front camera is used only when no back camera is found.
        cameraProvider?.let { provider ->
            lensFacing = when {
                CameraHelper.hasBackCamera(provider)  -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(provider) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        val width: Int
        val height: Int

        // currentWindowMetrics is available from API 30; older versions fall back to
        // displayMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            width = bounds.width()
            height = bounds.height()
        } else {
            val metrics = resources.displayMetrics
            width = metrics.widthPixels
            height = metrics.heightPixels
        }

        // A single ratio is shared by the preview and the capture use case, so captured frames
        // match what the preview shows.
        val aspectRatio = CameraHelper.getAspectRatioType(width, height)
        val rotation = binding.previewView.display.rotation

        val selector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Clearing previously bound use cases first keeps repeated calls from binding the same use
        // cases twice.
        cameraProvider?.unbindAll()
        try {
            camera = cameraProvider?.bindToLifecycle(this, selector, preview!!, imageCapture!!)
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (e: Exception) {
            // Binding failures are ignored
        }
    }

    /**
     * Begins a new sequence: it zeroes the step count, resets the controller and sets isCounting.
     * It also swaps the title views for the hint and preview layers.
     */
    private fun startMeasure() {
        stepState.set(0)
        measureController.reset()
        isCounting = true
        ViewUtils.hideView(binding.titleText)
        ViewUtils.hideView(binding.subtitleText)
        ViewUtils.showView(binding.includedPanel.hintLayer)
        ViewUtils.showView(binding.includedPanel.hintPreviewLayer)
    }

    /**
     * Opens the result screen before resetting local state and finishing, so the result is handed
     * over first.
     */
    private fun finishWithResult(result: MsResult) {
        MeasureResultActivity.start(this, result)
        measureController.reset()
        stepState.set(0)
        finish()
    }

    private fun startCameraOnLaunch() {
        lifecycleScope.launch {
            bindCamera()
        }
    }

    /**
     * The result callback is registered again on every resume. The only path from a result to
     * finishing runs through onMsResult.
     */
    override fun onResume() {
        super.onResume()
        measureController.startMeasuring { onMsResult(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the single-thread executor created for the provider future listener.
        executor.shutdown()
    }

    private fun onMsResult(result: MsResult) {
        finishWithResult(result)
    }

    /**
     * Flat mode allows two captures and upright mode three; each has its own stepping and panel
     * logic.
     */
    private fun handleMainAction() {
        if (measureController.isFlatMode) {
            advanceUntilStepTwo()
        } else {
            advanceStep()
        }
    }

    /**
     * Refused while a sequence is running and at least one capture has been taken. Otherwise it
     * marks the chosen label with bg_mode_selected, clears the other, sets the controller's mode
     * and title, and resets the step count and controller.
     */
    private fun setGroundMode(enabled: Boolean) {
        if (isCounting && stepState.get() != 0) return
        if (enabled) {
            binding.infoText.setBackgroundResource(R.drawable.bg_mode_selected)
            binding.labelText.setBackground(null)
            measureController.isFlatMode = true
            binding.titleText.setText(StringTable.decode("", ""))
            stepState.set(0)
        } else {
            binding.labelText.setBackgroundResource(R.drawable.bg_mode_selected)
            binding.infoText.setBackground(null)
            measureController.isFlatMode = false
            binding.titleText.setText(StringTable.decode("", ""))
            stepState.set(0)
        }
        measureController.reset()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onFirstActionClicked(view: View) {
        handleMainAction()
    }

    private fun onSecondActionClicked(view: View) {
        handleMainAction()
    }

    /**
     * Opens the image pager as a dialog fragment on top of the camera screen.
     */
    private fun onHistoryClicked(view: View) {
        ImagePagerDialog().show(supportFragmentManager, StringTable.decode("", ""))
    }

    private fun onStartClicked(view: View) {
        startMeasure()
    }

    private fun onGroundModeOn(view: View) {
        setGroundMode(true)
    }

    private fun onGroundModeOff(view: View) {
        setGroundMode(false)
    }

    /**
     * Uses the same picker and callback as ensureStoredValue, letting the user change the height
     * at any time.
     */
    private fun onUnitPickerClicked(view: View) {
        UnitPickerDialog().apply {
            callback = {
                this@MeasureActivity.binding.valueText.setText(this@MeasureActivity.resources.getString(R.string.height_value, it))
                measureController.height = it.toInt()
            }
        }.show(supportFragmentManager, StringTable.decode("", ""))
    }

    /**
     * Swaps the hint preview layer for the full preview panel.
     */
    private fun onShowPreviewClicked(view: View) {
        ViewUtils.hideView(binding.includedPanel.hintPreviewLayer)
        ViewUtils.showView(binding.includedPanel.previewPanel)
    }

    /**
     * Hides the preview panel and shows the hint text, with wording for the current mode.
     */
    private fun onHintToggleClicked(view: View) {
        ViewUtils.hideView(binding.includedPanel.previewPanel)
        ViewUtils.showView(binding.includedPanel.hintText)
        if (measureController.isFlatMode) {
            binding.includedPanel.hintText.setText(resources.getString(R.string.hint_flat_mode))
        } else {
            binding.includedPanel.hintText.setText(resources.getString(R.string.hint_upright_mode))
        }
    }
}
