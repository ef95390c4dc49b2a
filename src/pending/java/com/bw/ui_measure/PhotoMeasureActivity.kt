package com.bw.ui_measure

import adapter.PhotoAdapter
import app.adapters.BaseHintActivity as BaseActivity
import base.OnItemSelected
import camera.CameraHelper
import camera.ImageFileHelper
import compress.ImageCompressor
import databinding.ActivityPhotoMeasureBinding
import app.util2.StringDecoder
import dialog.HintDialog
import engine.GlideEngine
import listener.OnResultCallback
import logging.AppLogger
import logging.FileLog
import model.PhotoItem
import model.PhotoTypes
import picker.ImagePicker
import picker.ImagePickerModel
import app.prefs.PreferenceStore
import app.util.ViewUtils
import viewmodel.PhotoViewModel
import window.WindowStyler
import com.bw.ui_measure.data.ScoreResult

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.common.util.concurrent.ListenableFuture
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoMeasureActivity : BaseActivity() {

    private var photoType = 0

    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null

    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    val binding: ActivityPhotoMeasureBinding by lazy {
        ActivityPhotoMeasureBinding.inflate(layoutInflater)
    }

    val viewModel: PhotoViewModel by viewModels()
    override fun getViewBinding(): ActivityPhotoMeasureBinding = binding
    override fun getTracker(): PhotoViewModel = viewModel

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        ProcessCameraProvider.getInstance(this)
    }

    private val adapter by lazy {
        PhotoAdapter(this)
    }

    private val loadingDialog: HintDialog by lazy {
        HintDialog.newInstance(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupViews() {
        WindowStyler.setLightStatusBar(this, true)
        intent?.getIntExtra(StringDecoder.decode("", ""), 0)?.let {
            photoType = it
        }
        binding.recycler.adapter = adapter
        adapter.itemClick = object : OnItemSelected<PhotoItem>() {
            override fun onSelected(item: PhotoItem) {
                photoType = item.type
                adapter.selectType(item.type)
            }
        }
        adapter.setData(PhotoTypes.all().subList(1, PhotoTypes.list.size))
        if (photoType > 1) {
            adapter.selectType(photoType)
            binding.recycler.scrollToPosition(adapter.selectedIndex)
        }

        binding.takeButton.setOnClickListener { onTakePhotoClicked() }
        binding.permissionButton.setOnClickListener { requestCameraPermission() }
        binding.flashButton.setOnClickListener {
            camera?.let { CameraHelper.toggleTorch(it) }
        }

        binding.previewView.post {
            lifecycleScope.launch { bindCamera() }
        }
    }

    private fun notifyPhotoResult(type: Int, res: ScoreResult) {
        dismissLoadingDialog()
        binding.takeButton.isEnabled = true
        if (res.resultType == 0) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }
        showResultAndFinish(res)
    }

    private fun hasCameraPermissions(): Boolean {
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                baseContext,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestCameraPermission() {
        loadingDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        ActivityCompat.requestPermissions(this, arrayOf(StringDecoder.decode("", "")), 1012)
    }

    private fun openGalleryPicker() {
        val pickerModel = ImagePickerModel(ImagePicker.create(this), 1)
        PictureSelectionConfig.BqqqBqq540 = GlideEngine()
        val model = pickerModel.setSelectionMode(1)
        model.config.Aee9eeA849e = false
        model.forResult(object : OnResultCallback<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val first = result?.get(0)
                val path = first?.AAi284iiii8()
                processSavedUri(path?.let { Uri.parse(it) }, photoType)
            }

            override fun onCancel() {
                // ignored
            }
        })
    }

    private fun saveBitmap(bitmap: Bitmap, photoType: Int) {
        val userCode = PreferenceStore.getInstance().getString(StringDecoder.decode("", ""), "")
        if (userCode.isEmpty()) {
            viewModel.reset()
            return
        }

        showLoadingDialog(StringDecoder.decode("", ""))
        viewModel.save(photoType, userCode, bitmap) { res ->
            dismissLoadingDialog()
            if (res.resultType == 0) {
                AppLogger.log(StringDecoder.decode("", ""))
            }
        }
    }

    private fun processSavedUri(savedUri: Uri?, photoType: Int) {
        if (null == savedUri) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }
        val context = this
        lifecycleScope.launch {
            try {
                val fileName = ImageFileHelper.createFileName()
                val file = ImageFileHelper.copyToFile(savedUri, context, fileName)
                if (!file.exists()) {
                    FileLog.write(StringDecoder.decode("", ""))
                    AppLogger.log(StringDecoder.decode("", ""))
                    binding.takeButton.isEnabled = true
                    return@launch
                }
                val compressedFile = ImageCompressor.compress(context, file)
                processFilePath(compressedFile.absolutePath, photoType)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log(StringDecoder.decode("", ""))
                binding.takeButton.isEnabled = true
            }
        }
    }

    private fun processFilePath(filePath: String, photoType: Int) {
        if (filePath.isEmpty()) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }
        val userCode = PreferenceStore.getInstance().getString(StringDecoder.decode("", ""), "")
        if (userCode.isEmpty()) {
            viewModel.reset()
            return
        }
        showLoadingDialog(StringDecoder.decode("", ""))
        viewModel.savePath(photoType, userCode, filePath) { res ->
            notifyPhotoResult(photoType, res)
        }
    }

    private suspend fun bindCamera() {
        cameraProvider = withContext(Dispatchers.IO) {
            cameraProviderFuture.get()
        }
        cameraProviderFuture.addListener({
        }, cameraExecutor)

        cameraProvider?.let {
            lensFacing = when {
                CameraHelper.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        try {
            var sourceWidth = 0
            var sourceHeight = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = windowManager.currentWindowMetrics.bounds
                sourceWidth = bounds.width()
                sourceHeight = bounds.height()
            } else {
                val metrics = resources.displayMetrics
                sourceWidth = metrics.widthPixels
                sourceHeight = metrics.heightPixels
            }
            val ratio = CameraHelper.aspectRatio(sourceWidth, sourceHeight)
            val rotation = binding.previewView.display.rotation

            val cameraSelector: CameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            preview = Preview.Builder()
                .setTargetAspectRatio(ratio)
                .setTargetRotation(rotation)
                .build()

            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(ratio)
                .setTargetRotation(rotation)
                .build()


            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )

            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)

        } catch (exc: Exception) {
            AppLogger.log(StringDecoder.decode("", "") + exc)
        }
    }

    private fun showResultAndFinish(type: ScoreResult) {
        MeasureResultActivity.start(this, type)
        finish()
    }

    private fun onTakePhotoClicked() {
        binding.takeButton.isEnabled = false

        val type = photoType

        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: run {
            binding.takeButton.isEnabled = true
            return
        }

        val name = SimpleDateFormat(DATE_PATTERN, Locale.CHINA)
            .format(System.currentTimeMillis())

        val contentValues = ContentValues().apply {
            put(StringDecoder.decode("", ""), name)
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            .build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    FileLog.write(StringDecoder.decode("", "") + exc.message)
                    binding.takeButton.isEnabled = true

                    AppLogger.log(StringDecoder.decode("", ""))
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    if (null != output.savedUri) {
                        output.savedUri?.let { processSavedUri(it, type) }
                    } else {
                        AppLogger.log(StringDecoder.decode("", ""))
                        binding.takeButton.isEnabled = true
                    }
                }
            })

        // Show a flash effect to indicate image capture in progress.
        binding.flashOverlay.also {
            ViewUtils.showView(it)
            it.foreground = ColorDrawable(Color.WHITE)
            // Display flash overlay for 500ms.
            it.postDelayed({
                binding.flashOverlay.foreground = null
                ViewUtils.hideView(binding.flashOverlay)
            }, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1012) {
            loadingDialog.dismissAllowingStateLoss()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalleryPicker()
            } else {
                AppLogger.log(StringDecoder.decode("", ""))
            }
        }
    }

    companion object {

        @JvmField
        val KEY_NAME: String = StringDecoder.decode("", "")
        @JvmField
        val DATE_PATTERN: String = StringDecoder.decode("", "")
        @JvmField
        val REQUIRED_PERMISSIONS = arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        fun start(context: Context, type: Int) {
            val starter = Intent(context, PhotoMeasureActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), type)
            context.startActivity(starter)
        }

    }
}
