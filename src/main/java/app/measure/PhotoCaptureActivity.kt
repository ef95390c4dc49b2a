/*
 * Takes a photo with CameraX or picks one from the gallery, copies it into app storage and sends
 * it for scoring with a stored score value and the selected item type, opening a result screen
 * when scoring succeeds. setupViews fills the item list, wires the buttons and torch toggle, then
 * binds the preview and capture use cases once the preview view is laid out. The shutter path
 * (takePhoto, which writes to MediaStore) and the gallery path (pickFromGallery) both feed
 * processSavedPhoto, which calls processPhotoFile, whose scoring callback handleScoreResult
 * decides whether to leave the screen. photoType is shared mutable state, set from the intent
 * extra and from list clicks. The shutter button is disabled while a capture runs and re-enabled
 * when scoring returns and on capture, copy and missing-score failures.
 */
package app.measure

import app.R
import logging.AppLogger
import app.prefs.PreferenceStore
import app.photo.PhotoSaver
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.adapters.BaseHintActivity
import app.adapters.ValueCallback2
import app.catalog.ItemCatalog
import app.databinding.CameraScreenBinding
import app.dialog.ConfirmDialog
import app.encoding.CameraHelper
import app.encoding.FileUtils as FileHelper
import app.util2.StringTable
import app.image.ImageLoader
import app.pool.report
import app.score.ui.SelectableAdapter
import app.util.PermissionHelper
import app.util.ViewUtils
import views.ActivityUtils
import com.bw.ui_measure.data.ScoreResult
import com.luck.picture.lib.entity.LocalMedia
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCaptureActivity : BaseHintActivity() {

    private var photoType = 0
    /**
     * Null until bindCameraUseCases runs; takePhoto treats null as "camera not ready" and returns
     * early.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Set from bindToLifecycle and used only to toggle the torch.
     */
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Overwritten in bindCamera: the back lens is preferred, then the front lens, else -1.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null

    /**
     * get() on this future blocks, which is why bindCamera resolves it on the IO dispatcher.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(this)
    }

    /**
     * Single background thread, shut down in onDestroy.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    private val binding: CameraScreenBinding by lazy {
        CameraScreenBinding.inflate(layoutInflater)
    }

    private val viewModel: ScoreViewModel by viewModels()

    private val itemAdapter by lazy {
        SelectableAdapter(this)
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        intent?.let {
            photoType = it.getIntExtra(EXTRA_PHOTO_TYPE, 0)
        }
        binding.itemList.adapter = itemAdapter
        itemAdapter.clickListener = ValueCallback2 {
            photoType = it.type
            itemAdapter.selectByType(it.type)
        }
        // Skips the first catalog entry; the end bound comes from allItems, so the default list
        // must hold at least allItems.size entries or subList throws.
        val source = ItemCatalog.getDefaultItems().subList(1, ItemCatalog.allItems.size)
        itemAdapter.addItems(source)
        // Only types above 1 get preselected, so the missing-extra default 0 and type 1 leave no
        // selection; for example type 3 selects that item and scrolls the list to it.
        if (photoType > 1) {
            itemAdapter.selectByType(photoType)
            binding.itemList.scrollToPosition(itemAdapter.selectedPosition)
        }
        binding.takePhotoButton.setOnClickListener {
            takePhoto()
        }
        binding.titleText.setOnClickListener { pickFromGallery() }
        binding.subtitleText.setOnClickListener {
            camera?.let {
                CameraHelper.toggleTorch(it)
            }
        }
        // Binding is posted to the preview view because bindCameraUseCases reads
        // previewView.display.rotation, which needs the view attached to a display.
        binding.previewView.post {
            lifecycleScope.launch {
                bindCamera()
            }
        }
        // Runs after the views are wired; the dialog is shown only when storage is not accessible.
        requestPermissionsIfNeeded()
    }

    /**
     * Scoring callback from processPhotoFile: closes the hint, re-enables the shutter, and with a
     * nonzero resultType opens the result screen and finishes; with 0 it only logs, leaving the
     * user on this screen to try again.
     */
    private fun handleScoreResult(photoType: Int, data: ScoreResult) {
        dismissSecondaryDialog()
        binding.takePhotoButton.isEnabled = true
        if (data.resultType != 0) {
            finishWithResult(data)
        } else {
            AppLogger.logError(StringTable.decode("", ""))
        }
    }

    private fun hasAllPermissions() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The system permission prompt is launched only after the user confirms the explanatory
     * dialog.
     */
    private fun requestPermissionsIfNeeded() {
        if (!PermissionHelper.isStorageAccessible(this)) {
            val confirmDialog = ConfirmDialog.newInstance(getString(R.string.camera_permission))
            confirmDialog.onConfirm = {
                permissionLauncher.launch(REQUIRED_PERMISSIONS)
                confirmDialog.dismiss()
            }
            confirmDialog.show(supportFragmentManager, StringTable.decode("", ""))
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // Records that the prompts were asked whatever the user granted or denied; the map is not
        // inspected.
        PermissionHelper.markPromptsAsked()
    }

    override fun getViewBinding(): CameraScreenBinding {
        return binding
    }

    override fun getTracker(): ScoreViewModel {
        return viewModel
    }

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the capture executor thread together with the activity.
        executor.shutdown()
    }

    /**
     * 从相册选择照片
     */
    private fun pickFromGallery() {
        // 初始化选择器
        val selector = PictureSelector.create(this)
        // Opens an image-only picker in single-selection mode with no camera entry, loading
        // thumbnails through ImageLoader.
        val selectionModel = selector.openGallery(SelectMimeType.ofImage())
        selectionModel.setImageEngine(ImageLoader())
        val singleSelection = selectionModel.setSelectionMode(SelectModeConfig.SINGLE)
        singleSelection.isDisplayCamera(false)
        singleSelection.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                // Only the first selected item is used; a null list or null path yields a null
                // URI, which processSavedPhoto logs and drops.
                val uri = result?.get(0)?.availablePath?.let {
                    Uri.parse(it)
                }
                // photoType is read when the user finishes picking, so the list selection at that
                // moment applies.
                processSavedPhoto(uri, photoType)
            }

            // Nothing to undo here: the gallery path never disables the shutter.
            override fun onCancel() {
            }
        })
    }

    /**
     * 对位图评分
     */
    private fun saveBitmap(bitmap: Bitmap, photoType: Int) {
        val score = PreferenceStore.getInstance().getString(StringTable.decode("", ""), "")
        if (score.isEmpty()) {
            getTracker().cleanupThen()
            return
        }
        showHint(StringTable.decode("", ""))
        // 请求评分
        getTracker().scoreBitmap(photoType, score, bitmap) { result ->
            dismissSecondaryDialog()
            if (result.resultType == 0) {
                AppLogger.logError(StringTable.decode("", ""))
            }
        }
    }


    /**
     * 处理已保存的图片
     */
    private fun processSavedPhoto(savedUri: Uri?, photoType: Int) {
        // A null URI is logged and dropped before any coroutine starts.
        if (savedUri == null) {
            AppLogger.logError(StringTable.decode("", ""))
            return
        }
        // Runs in lifecycleScope, so the copy and scoring request are cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The timestamp names the copy written into the target directory.
                val filename = FileHelper.getTimestamp()
                // 保存到目标目录
                val targetFile = FileHelper.saveUriToFile(savedUri, this@PhotoCaptureActivity, filename)
                // A copy that did not produce a file is reported, logged, and frees the shutter
                // for another try.
                if (!targetFile.exists()) {
                    report(StringTable.decode("", ""))
                    AppLogger.logError(StringTable.decode("", ""))
                    binding.takePhotoButton.isEnabled = true
                    return@launch
                }
                // PhotoSaver works on the copied file, and its absolute path is what gets scored.
                val file = PhotoSaver.savePhoto(this@PhotoCaptureActivity, targetFile)
                processPhotoFile(file.absolutePath, photoType)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError(StringTable.decode("", ""))
                binding.takePhotoButton.isEnabled = true
            }
        }
    }

    private fun processPhotoFile(filePath: String, photoType: Int) {
        // An empty path is logged and nothing is sent for scoring.
        if (filePath.isEmpty()) {
            AppLogger.logError(StringTable.decode("", ""))
            return
        }
        // The score value comes from preferences; an empty value means none is stored, so the
        // tracker cleans up and no request is made.
        val score = PreferenceStore.getInstance().getString(StringTable.decode("", ""), "")
        if (score.isEmpty()) {
            binding.takePhotoButton.isEnabled = true
            getTracker().cleanupThen()
            return
        }
        // The hint shown here is dismissed in handleScoreResult when the score arrives.
        showHint(StringTable.decode("", ""))
        // 请求评分
        getTracker().scoreFile(photoType, score, filePath) {
            handleScoreResult(photoType, it)
        }
    }

    private suspend fun bindCamera() {
        // CameraProvider
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener({}, executor)

        cameraProvider?.let {
            // When both lenses exist the back one wins, because its check comes first.
            lensFacing = when {
                CameraHelper.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }
        // Build and bind the camera use cases
        bindCameraUseCases()
    }

    /**
     * Preview and capture share one aspect ratio and rotation so the saved image matches the
     * framing on screen; the ratio comes from currentWindowMetrics on API 30 and later, and from
     * displayMetrics before that.
     */
    private fun bindCameraUseCases() {
        val screenAspectRatio: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = this@PhotoCaptureActivity.windowManager.currentWindowMetrics.bounds
            screenAspectRatio = CameraHelper.getAspectRatioType(bounds.width(), bounds.height())
        } else {
            val metrics = resources.displayMetrics
            // Get screen metrics used to setup camera for full screen resolution
            screenAspectRatio = CameraHelper.getAspectRatioType(metrics.widthPixels, metrics.heightPixels)
        }
        val rotation = binding.previewView.display.rotation
        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Preview
        preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()

        // ImageCapture
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation).build()

        // Must unbind the use-cases before rebinding them
        cameraProvider?.unbindAll()
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(binding.previewView.getSurfaceProvider())
        } catch (exc: Exception) {
        }
    }

    private fun finishWithResult(data: ScoreResult) {
        // finish() follows the launch so pressing back from the result screen does not return to
        // the camera.
        ResultActivity2.launch(this, data)
        finish()
    }

    companion object {

        /**
         * One key shared by start (which writes it) and setupViews (which reads it).
         */
        private val EXTRA_PHOTO_TYPE = StringTable.decode("", "")

        /**
         * Requested through permissionLauncher and checked by hasAllPermissions.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            StringTable.decode("", ""),
            StringTable.decode("", "")
        )

        private val FILENAME_FORMAT = StringTable.decode("", "")

        /**
         * Callers choose the item type here; only values above 1 preselect an item in the list.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PhotoCaptureActivity::class.java)
            intent.putExtra(EXTRA_PHOTO_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        // Disabled first to block repeated taps; each failure path below turns it back on.
        binding.takePhotoButton.isEnabled = false
        // Snapshot of the type, so a list click during an in-flight capture does not change the
        // type scored for this photo.
        val type = photoType
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: run {
            binding.takePhotoButton.isEnabled = true
            return
        }
        // Create time stamped name and MediaStore entry.
        val name = SimpleDateFormat(FILENAME_FORMAT, Locale.CHINA).format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(StringTable.decode("", ""), name)
            put(StringTable.decode("", ""), StringTable.decode("", ""))
            // This column is added only above API 28 (P).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(StringTable.decode("", ""), StringTable.decode("", ""))
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
        ).build()
        // Setup image capture listener which is triggered after photo has been taken
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                val savedUri = output.savedUri
                if (savedUri == null) {
                    AppLogger.logError(StringTable.decode("", ""))
                    binding.takePhotoButton.isEnabled = true
                    return
                }
                // From here the shutter photo follows the same copy-and-score path as a gallery
                // pick.
                processSavedPhoto(savedUri, type)
            }

            override fun onError(exc: ImageCaptureException) {
                // The exception message is appended to the report, and the shutter is freed for
                // another try.
                report(StringTable.decode("", "") + exc.message)
                binding.takePhotoButton.isEnabled = true
                AppLogger.logError(StringTable.decode("", ""))
            }
        })
        // View.foreground exists on every view only from API 23 (M), so older devices skip the
        // flash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewUtils.showView(binding.previewContainer)
            // A white foreground flashes for 500 ms as shutter feedback, starting as soon as
            // takePicture is called rather than when the image is saved.
            binding.previewContainer.foreground = ColorDrawable(0xFFFFFFFF.toInt())
            binding.previewContainer.postDelayed({
                binding.previewContainer.foreground = null
                ViewUtils.hideView(binding.previewContainer)
            }, 500)
        }
    }
}
