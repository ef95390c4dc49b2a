/*
 * Drives a camera measuring screen. It shows a live preview from the back camera, or the front
 * camera if there is no back one, and lets the user pick ground or platform mode and a distance.
 * It then walks the user through two capture taps in ground mode or three in platform mode. Each
 * tap goes through performAction, which advances the shared stepCount, calls
 * MeasureController.nextStep, updates the guide text and flashes a white overlay. The running flag
 * is true only from startMeasuring until the last guide step, and it gates guide updates and mode
 * changes.
 */
package com.bw.ui_measure

import app.R
import app.adapters.BaseHintActivity as BaseActivity
import base.ScanViewModel

import utils.ViewVisibility

import styler.WindowStyler

import storage.DistanceStore

import databinding.ActivityMeasureBinding

import dialog.HelpDialog
import dialog.UnitPickerDialog

import measure.CameraChecker
import measure.MeasureController

import logging.AppLogger

import app.util2.StringDecoder

import com.bw.ui_measure.data.MsResult

import android.content.Context
import android.content.Intent
import android.content.res.Resources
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

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeasureActivity : BaseActivity() {

    /**
     * Lazy, so the controller is built on first use, once the activity exists, and is shared by
     * every method below.
     */
    private val measureController by lazy {
        MeasureController(this)
    }

    val binding: ActivityMeasureBinding by lazy {
        ActivityMeasureBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MeasureActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Colours the first occurrence of part inside text, using colorRes resolved against the
         * context's theme. SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of that
         * range take the colour too.
         */
        fun highlightText(context: Context, text: String, part: String, colorRes: Int): SpannableString {
            val resources: Resources = context.resources
            val spannableString = SpannableString(text)

            val start = text.indexOf(part)
            val end = start + part.length

            val spannableColor = ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources, colorRes, context.theme
                )
            )
            spannableString.setSpan(spannableColor, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            return spannableString
        }
    }

    /**
     * True while a guided run is in progress. startMeasuring sets it, and the update methods clear
     * it when they reach the final step.
     */
    private var running: Boolean = false

    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null

    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null

    /**
     * Number of advancing taps in the current sequence: 0 before the first tap, then up to 2 in
     * ground mode or 3 in platform mode. startMeasuring, setGroundMode and finishWithResult reset
     * it to 0.
     */
    private var stepCount = AtomicInteger(0)
    /**
     * Starts as the back lens. bindCamera replaces it after checking which lenses the provider
     * has.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * Future for the process-wide camera provider. bindCamera blocks on it off the main thread.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(this)
    }
    private val executor by lazy {
        Executors.newSingleThreadExecutor()
    }

    val viewModel: ScanViewModel by viewModels()
    override fun getViewBinding(): ActivityMeasureBinding = binding
    override fun getTracker(): ScanViewModel = viewModel

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Both shutter and capture buttons share performAction, so either one advances the sequence.
     * The tutorial button starts a guided run.
     */
    override fun setupViews() {
        WindowStyler.applyEdgeToEdge(this, true)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.shutterButton.setOnClickListener {
            performAction()
        }
        binding.captureButton.setOnClickListener {
            performAction()
        }

        binding.helpButton.setOnClickListener {
            val dialog = HelpDialog()
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }

        binding.tutorialButton.setOnClickListener {
            startMeasuring()
        }

        // The first hint follows whatever mode the controller already holds.
        if (measureController.isGroundMode()) {
            binding.hintText.text = StringDecoder.decode("", "")
        } else {
            binding.hintText.text = StringDecoder.decode("", "")
        }

        binding.groundModeButton.setOnClickListener { setGroundMode(true) }
        binding.platformModeButton.setOnClickListener { setGroundMode(false) }

        // This picker only replaces the displayed text. The distance_format string and setDistance
        // are used only in setupDistanceInput.
        binding.distanceText.setOnClickListener {
            val dialog = UnitPickerDialog().apply {
                setOnSelectListener { selectedText ->
                    this@MeasureActivity.binding.distanceText.text = selectedText
                }
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }

        setupDistanceInput()

        // Posting defers the camera start until previewView is attached, so previewView.display is
        // available for the rotation read in bindCamera.
        binding.previewView.post {
            startCameraOnLayout()
        }

        bindGroundModeButtons()
    }

    /**
     * If a distance was saved earlier, it is shown formatted and its integer value goes to the
     * controller. For example, a saved "150" calls setDistance(150). Otherwise the controller's
     * current distance is shown and a picker opens so the user can choose one.
     */
    private fun setupDistanceInput() {
        val saved: String = DistanceStore.getInstance().getString(StringDecoder.decode("", ""), "")

        if (saved.isNotEmpty()) {
            binding.distanceText.text = resources.getString(
                R.string.distance_format,
                saved
            )

            measureController.setDistance(saved.toInt())
        } else {
            binding.distanceText.text = resources.getString(
                R.string.distance_format,
                measureController.getDistance().toString()
            )

            val dialog = UnitPickerDialog().apply {
                setOnSelectListener { selectedText ->
                    this@MeasureActivity.binding.distanceText.text = this@MeasureActivity.resources.getString(
                        R.string.distance_format,
                        selectedText
                    )

                    measureController.setDistance(selectedText.toInt())
                }
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * The provider future is awaited on Dispatchers.IO so the main thread is not blocked.
     * withContext then resumes in lifecycleScope, where the use cases are built and bound.
     */
    private suspend fun bindCamera() {

        cameraProvider = withContext(Dispatchers.IO) {
            cameraProviderFuture.get()
        }
        cameraProviderFuture.addListener({}, executor)

        cameraProvider?.let {
            // Prefers the back lens, falls back to the front lens, and otherwise stores -1.
            lensFacing = when {
                CameraChecker.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraChecker.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        try {
            // From API 30 (R) the window bounds come as a Rect. Older versions use DisplayMetrics,
            // and the next two lines read width and height from whichever type was returned.
            val metrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds
            } else {
                resources.displayMetrics
            }

            val w = if (metrics is android.graphics.Rect) metrics.width() else (metrics as android.util.DisplayMetrics).widthPixels
            val h = if (metrics is android.graphics.Rect) metrics.height() else (metrics as android.util.DisplayMetrics).heightPixels
            // The same ratio and rotation go to both use cases, so the preview and the captured
            // image match.
            val aspectRatio = CameraChecker.aspectRatio(w, h)
            val rotation = binding.previewView.display.rotation

            val cameraSelector = CameraSelector.Builder()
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
            // Unbinding first means a repeat call does not leave earlier use cases attached.
            // Binding to this activity lets CameraX open and close the camera with its lifecycle.
            cameraProvider?.unbindAll()

            camera = cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )

            // The surface provider is attached after binding, which connects the preview stream to
            // the on-screen view.
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)

        } catch (e: Exception) {
            // Any failure during setup is logged, and the camera is then left without a preview.
            AppLogger.log(StringDecoder.decode("", "") + e)
        }
    }

    private fun startCameraOnLayout() {
        lifecycleScope.launch {
            bindCamera()
        }
    }

    /**
     * Resets the counter and the controller, then shows the mask and the first guide page.
     * bindGroundModeButtons moves through the later pages.
     */
    private fun startMeasuring() {
        stepCount.set(0)

        measureController.reset()
        running = true

        ViewVisibility.hide(binding.hintText)
        ViewVisibility.hide(binding.hintIcon)

        ViewVisibility.show(binding.guideLayout.guideMask)
        ViewVisibility.show(binding.guideLayout.guidePageOne)
    }

    /**
     * The current mode decides whether a tap follows the two-step or the three-step sequence.
     */
    private fun performAction() {
        if (measureController.isGroundMode()) {
            advanceToSecondStep()
        } else {
            advanceToThirdStep()
        }
    }

    /**
     * Ground sequence. The first tap moves 0→1 and the second moves 1→2, and each calls nextStep
     * exactly once. At 2 the early return skips the guide update and the flash, so extra taps have
     * no effect.
     */
    private fun advanceToSecondStep() {
        if (stepCount.get() == 2) return

        if (stepCount.get() == 0) {
            stepCount.set(1)
            measureController.nextStep()
            binding.hintText.text = StringDecoder.decode("", "")
        } else if (stepCount.get() == 1) {
            stepCount.set(2)
            measureController.nextStep()
        }

        updateHintTextStepTwo()
        showFlashOverlay()
    }

    /**
     * Platform sequence, with the same pattern over three taps: 0→1, 1→2, 2→3, and taps at 3 are
     * ignored.
     */
    private fun advanceToThirdStep() {
        if (stepCount.get() == 3) return

        if (stepCount.get() == 0) {
            stepCount.set(1)
            measureController.nextStep()
            binding.hintText.text = StringDecoder.decode("", "")
        } else if (stepCount.get() == 1) {
            stepCount.set(2)
            measureController.nextStep()
            binding.hintText.text = StringDecoder.decode("", "")
        } else if (stepCount.get() == 2) {
            stepCount.set(3)
            measureController.nextStep()
        }

        updateHintTextStepThree()
        showFlashOverlay()
    }

    /**
     * Runs only during a guided run. Step 1 shows the second ground instruction. Step 2 ends the
     * run by hiding the guide and restoring the hint.
     */
    private fun updateHintTextStepTwo() {
        if (!running) return

        when (stepCount.get()) {
            1 -> {
                binding.guideLayout.guideStepText.text = resources.getString(R.string.guide_ground_second_step)
            }
            2 -> {
                ViewVisibility.hide(binding.guideLayout.guideMask)
                ViewVisibility.hide(binding.guideLayout.guideStepText)
                running = false

                ViewVisibility.show(binding.hintText)
                ViewVisibility.show(binding.hintIcon)
            }
        }
    }

    /**
     * The platform version shows the second and third instructions at steps 1 and 2, and ends the
     * guided run at step 3.
     */
    private fun updateHintTextStepThree() {
        if (!running) return

        when (stepCount.get()) {
            1 -> {
                binding.guideLayout.guideStepText.text = resources.getString(R.string.guide_platform_second_step)
            }
            2 -> {
                binding.guideLayout.guideStepText.text = resources.getString(R.string.guide_platform_third_step)
            }
            3 -> {
                ViewVisibility.hide(binding.guideLayout.guideStepText)
                ViewVisibility.hide(binding.guideLayout.guideMask)
                running = false

                ViewVisibility.show(binding.hintText)
                ViewVisibility.show(binding.hintIcon)
            }
        }
    }

    /**
     * Chains the guide pages: page one, then page two, then the step text. The first-step string
     * is chosen by the mode active at that moment.
     */
    private fun bindGroundModeButtons() {
        binding.guideLayout.guidePageOneNext.setOnClickListener {
            ViewVisibility.hide(binding.guideLayout.guidePageOne)
            ViewVisibility.show(binding.guideLayout.guidePageTwo)
        }

        binding.guideLayout.guidePageTwoNext.setOnClickListener {
            ViewVisibility.hide(binding.guideLayout.guidePageTwo)
            ViewVisibility.show(binding.guideLayout.guideStepText)

            // The mode is read when the button is tapped, so a mode change made during the intro
            // pages is reflected here.
            binding.guideLayout.guideStepText.text =
                if (measureController.isGroundMode()) resources.getString(R.string.guide_ground_first_step)
                else resources.getString(R.string.guide_platform_first_step)
        }
    }

    /**
     * Ignored once a guided run has recorded its first tap. Otherwise it highlights the chosen
     * button, clears the other, sets the mode and resets both counter and controller.
     */
    private fun setGroundMode(isGround: Boolean) {
        if (running && stepCount.get() != 0) return

        if (isGround) {
            binding.groundModeButton.setBackgroundResource(R.drawable.bg_mode_selected)
            binding.platformModeButton.background = null
            measureController.setGroundMode(true)

            binding.hintText.text = StringDecoder.decode("", "")
            stepCount.set(0)
        } else {
            binding.platformModeButton.setBackgroundResource(R.drawable.bg_mode_selected)
            binding.groundModeButton.background = null
            measureController.setGroundMode(false)

            binding.hintText.text = StringDecoder.decode("", "")
            stepCount.set(0)
        }
        measureController.reset()
    }

    /**
     * Sends the result, clears the measuring state and closes the screen.
     */
    private fun finishWithResult(result: MsResult) {
        ResultSender.send(this, result)
        measureController.reset()
        stepCount.set(0)
        finish()
    }

    /**
     * Shows a white foreground for 500 ms, then clears it and hides the overlay. Each call
     * schedules its own hide on the view's message queue.
     */
    private fun showFlashOverlay() {
        ViewVisibility.show(binding.flashOverlay)
        binding.flashOverlay.foreground = ColorDrawable(Color.WHITE)
        binding.flashOverlay.postDelayed({
            binding.flashOverlay.foreground = null
            ViewVisibility.hide(binding.flashOverlay)
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on every resume. When it receives a result, it ends the
        // activity through finishWithResult.
        measureController.setResultListener { result ->
            finishWithResult(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the single-thread executor when the activity is destroyed.
        executor.shutdown()
    }
}
