/*
 * Lets the user pick a photo type, capture a photo with a CameraX preview or pick one from the
 * album, then show an ad and upload the photo for scoring. A capture starts at the photo button
 * and runs through takePhoto, onPhotoReady, showAdThenUpload and uploadPhoto to onScoreResult,
 * which opens the result screen; an album pick joins the same path at onPhotoReady. The shared
 * state is photoType, the loading dialog and the photo button's enabled flag, which each ending of
 * that path resets. Camera use cases are bound in onResume or after a granted request with code
 * 1001, and imageCapture stays null until then.
 */
package camera

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdInstance as AdFlyweight
import app.score.ui.SelectableAdapter
import analytics.events.EventTracker
import app.adapters.BaseHintActivity
import base.OnItemClickListener
import app.R
import callback.OnResultCallback
import app.encoding.CameraHelper
import app.catalog.ItemCatalog
import app.catalog.MenuItem
import databinding.CameraBinding
import app.util2.StringDecoder
import app.dialog.ConfirmDialog
import app.dialog2.LoadingFragment
import app.dialog2.PermissionSettingsDialog
import app.util.PermissionHelper
import app.image.ImageLoader
import logging.AppLogger
import permissions.PermissionLog
import permissions.PermissionRequester
import picture.PictureSelectionModel
import picture.PictureSelector
import app.prefs.PreferenceStore as KeyValueStore
import app.util.ToastUtils
import app.measure.ScoreViewModel
import views.ActivityUtils
import com.bw.ui_measure.data.ScoreResult
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

class CameraActivity : BaseHintActivity() {

    /**
     * These camera fields are filled by bindCameraUseCases; takePhoto stops early while
     * imageCapture is still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Chosen again on each bind: the back lens if present, else the front lens, else -1.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * Selected photo category, read from the start extra and changed by item clicks; it is sent
     * along with the upload.
     */
    private var photoType = 0

    /**
     * The provider future is read on the IO dispatcher because get() blocks.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Registered as a property so it exists before the activity starts, which the ActivityResult
     * API requires; the result is handed to PermissionHelper without reading the map.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        PermissionHelper.instance.handlePermissionsResult()
    }

    val binding by lazy { CameraBinding.inflate(layoutInflater) }
    override fun getViewBinding(): CameraBinding = binding

    override fun getTracker(): ScoreViewModel = viewModel

    /**
     * One dialog instance is shown before capture and closed with dismissAllowingStateLoss, so
     * closing it after state is saved does not throw.
     */
    private val loadingDialog by lazy { LoadingFragment() }
    private val viewModel by viewModels<ScoreViewModel>()
    private val adapter by lazy { SelectableAdapter(this) }

    companion object {
        private val FILE_PREFIX = StringDecoder.decode("", "")
        private val DATE_FORMAT = StringDecoder.decode("", "")
        private val PERMISSIONS = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        /**
         * The type is stored as an int extra that setupViews reads back, with 0 when it is
         * missing.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), type)
            context.startActivity(intent)
        }
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun setupViews() {
        ActivityUtils.setFullscreen(this, true)

        intent?.let {
            photoType = it.getIntExtra(StringDecoder.decode("", ""), 0)
        }

        binding.recyclerView.adapter = adapter

        adapter.clickListener = object : OnItemClickListener<MenuItem> {
            override fun onItemClick(t: MenuItem) {
                photoType = t.type
                adapter.selectByType(t.type)
            }
        }
        // The first two catalog entries are left out of the list, so the catalog must hold at
        // least two items or subList throws.
        val items = ItemCatalog.defaultItems.subList(2, ItemCatalog.defaultItems.size)
        adapter.addItems(items)

        // Only types above 1 are preselected; for example, type 3 selects the item of type 3 and
        // scrolls to its position, while 0 or 1 keeps the adapter's default selection.
        if (photoType > 1) {
            adapter.selectByType(photoType)
            binding.recyclerView.scrollToPosition(adapter.selectedPosition)
        }

        binding.photoButton.setOnClickListener {
            // Without the permission the settings dialog opens and no loading dialog or capture
            // starts.
            if (!PermissionHelper.instance.isFirstPermissionGranted(this)) {
                PermissionSettingsDialog().show(
                    supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                return@setOnClickListener
            }
            // 拍摄前显示 Loading
            loadingDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            takePhoto()
        }
        binding.albumButton.setOnClickListener {
            openAlbum()
        }
        binding.flashButton.setOnClickListener {
            // Does nothing until a camera has been bound.
            camera?.let { CameraHelper.toggleTorch(it) }
        }

        // 预加载广告
        AdSlotLoader.getInstance().requestAd(1040, resources.getDimension(R.dimen.dialog2).toInt())

        // 请求权限
        requestCameraPermission()

        // The answer comes back to onRequestPermissionsResult under request code 1001.
        if (!PermissionHelper.instance.isFirstPermissionGranted(this)) {
            requestCameraAccess()
        }

    }

    /**
     * Checks storage access and asks through a confirm dialog first; PERMISSIONS are requested
     * only when the user confirms.
     */
    private fun requestCameraPermission() {
        if (!PermissionHelper.instance.isStorageAccessible(this)) {
            val confirmDialog = ConfirmDialog.newInstance(StringDecoder.decode("", ""))
            confirmDialog.setOnConfirm {
                permissionLauncher.launch(PERMISSIONS)
                confirmDialog.dismiss()
            }
            confirmDialog.show(
                supportFragmentManager,
                StringDecoder.decode("",
                "")
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 is handled, and only the first grant result is checked before the
        // preview is bound.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限获取成功，开始预览
                binding.cameraPreview.post {
                    // Posting to the preview defers binding until the view is attached, because
                    // bindCameraUseCases reads its display rotation.
                    lifecycleScope.launch {
                        // 绑定拍摄用例
                        bindCameraUseCases()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Binds on every resume while permission is held; unbindAll in bindCameraUseCases keeps
        // repeated binds from stacking.
        if (PermissionHelper.instance.isFirstPermissionGranted(this)) {
            binding.cameraPreview.post {
                lifecycleScope.launch {
                    // 绑定拍摄用例
                    bindCameraUseCases()
                }
            }
        }

    }

    private suspend fun bindCameraUseCases() {
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        cameraProviderFuture.addListener({}, cameraExecutor)

        cameraProvider?.let {
            lensFacing = when {
                CameraHelper.hasBackCamera(it) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(it) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        // API 30 and above read the window bounds, older ones the display metrics; the same ratio
        // goes to preview and capture so the saved frame matches what is shown.
        val aspectRatioStrategy = if (Build.VERSION.SDK_INT >= 30) {
            val bounds = windowManager.currentWindowMetrics.bounds
            val w = bounds.width(); val h = bounds.height()
            CameraHelper.getAspectRatioType(w, h)
        } else {
            @Suppress("DEPRECATION") val dm = resources.displayMetrics
            val w = dm.widthPixels; val h = dm.heightPixels
            CameraHelper.getAspectRatioType(w, h)
        }

        // One rotation value is shared by both use cases so the saved image is oriented like the
        // preview.
        val rotation = binding.cameraPreview.display.rotation

        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatioStrategy)
            .setTargetRotation(rotation)
            .build()

        // Latency-first capture mode trades some image quality for a faster shot.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(aspectRatioStrategy)
            .setTargetRotation(rotation)
            .build()

        // Clears earlier use cases so this bind replaces rather than adds to them.
        cameraProvider?.unbindAll()
        try {
            camera = cameraProvider?.bindToLifecycle(this, selector, preview, imageCapture)
            // The surface provider is attached after binding so the preview draws into the
            // PreviewView.
            preview?.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        } catch (exc: Exception) {
        }
    }

    private fun openAlbum() {
        val selector = PictureSelector.create(this)
        // Single selection mode; the first picked item's path becomes a Uri and goes to
        // onPhotoReady with the current photoType.
        val selectionModel = PictureSelectionModel(selector, 1)
        PictureSelectionConfig.Bw9w11wwBw = ImageLoader()
        val singleModel = selectionModel.setSelectionMode(1)
        singleModel.selectionConfig.AbbA4bbb684 = false
        singleModel.forResult(object : OnResultCallback<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val photoPath = result?.get(0)?.AAddd1314dd()
                    onPhotoReady(photoPath?.toUri(), photoType)
                }

                override fun onCancel() {
                    
                }
            })

    }

    /**
     * 照片已准备，解析出文件路径后展示广告并上传
     */
    private fun onPhotoReady(savedUri: Uri?, photoType: Int) {
        // A missing Uri ends the flow here: log, close the loading dialog and enable the button
        // again.
        savedUri ?: run {
            AppLogger.logError(StringDecoder.decode("", ""))
            loadingDialog.dismissAllowingStateLoss()
            binding.photoButton.isEnabled = true
            return
        }
        lifecycleScope.launch {
            val filePath = withContext(Dispatchers.IO) {
                // Looks up the file path from the MediaStore DATA column off the main thread; if
                // the query gives no cursor or no row, the Uri's own path is used.
                contentResolver.query(savedUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                    ?: savedUri.path
            }
            // A null path becomes an empty string, which uploadPhoto rejects.
            showAdThenUpload(filePath.orEmpty(), photoType)
        }
    }

    private fun requestCameraAccess() {
        PermissionLog.log(StringDecoder.decode("", ""))
        // Same request code 1001 that onRequestPermissionsResult checks.
        PermissionRequester.request(this, StringDecoder.decode("", ""), 1001)
    }

    private fun uploadPhoto(filePath: String, photoType: Int) {
        // An empty path stops the upload and resets the UI.
        if (filePath.isEmpty()) {
            AppLogger.logError(StringDecoder.decode("", ""))
            loadingDialog.dismissAllowingStateLoss()
            binding.photoButton.isEnabled = true
            return
        }
        val storedValue: String = KeyValueStore.getInstance().getString(StringDecoder.decode("", ""), "")
        // With no stored value the view model's prepareUpload runs instead and the upload is
        // skipped.
        if (storedValue.isEmpty()) {
            viewModel.prepareUpload()
            loadingDialog.dismissAllowingStateLoss()
            binding.photoButton.isEnabled = true
            return
        }
        // The stored value and file path go to the view model; its callback goes to onScoreResult.
        viewModel.uploadPhoto(photoType, storedValue, filePath) { result ->
            onScoreResult(photoType, result)
        }
    }

    /**
     * 展示广告并记录事件，之后上传照片
     */
    private fun showAdThenUpload(filePath: String, photoType: Int) {
        // Logs an impression before loading, and a click once an ad is ready to show.
        EventTracker.logImpression(this.getScreenName() + StringDecoder.decode("", ""))
        AdSlotLoader.getInstance().loadAd(2000, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventTracker.logClick(this@CameraActivity.getScreenName() + StringDecoder.decode("", ""))
                // Upload starts in show2's completion callback, so it runs after the ad.
                adFlyweight.show2(this@CameraActivity, binding.root) {
                    uploadPhoto(filePath, photoType)
                }
            }

            // A failed ad still uploads the photo, after closing the loading dialog.
            override fun onAdFailed() {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
                loadingDialog.dismissAllowingStateLoss()
                uploadPhoto(filePath, photoType)
            }
        }, scope = lifecycleScope)
    }

    private fun showScoreResult(result: ScoreResult) {
        ScoreResultActivity.start(this, result)
    }

    private fun takePhoto() {
        // Disabling the button blocks a second capture until a failure or result enables it again.
        binding.photoButton.isEnabled = false
        // The type is copied now so an item click during capture does not change the type sent
        // with this photo.
        val capturePhotoType = photoType
        val imageCapture = imageCapture ?: run {
            binding.photoButton.isEnabled = true
            loadingDialog.dismissAllowingStateLoss()
            return
        }
        // The timestamp, formatted with a fixed locale, becomes one of the values stored with the
        // MediaStore entry.
        val currentTime = SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(StringDecoder.decode("", ""), currentTime)
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // This extra entry is only added above API 28.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).build()
        // Callbacks run on the main executor, so they may touch views and dialogs directly.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    EventTracker.logError(StringDecoder.decode("", "") + exc.message)
                    loadingDialog.dismissAllowingStateLoss()
                    binding.photoButton.isEnabled = true
                    AppLogger.logError(StringDecoder.decode("", ""))
                }
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val savedUri = outputFileResults.savedUri
                    // A non-null Uri continues with the type copied before the shot.
                    if (savedUri != null) {
                        onPhotoReady(savedUri, capturePhotoType)
                    } else {
                        AppLogger.logError(StringDecoder.decode("", ""))
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the single-thread executor created for the camera provider.
        cameraExecutor.shutdown()
    }
    
    private fun onScoreResult(photoType: Int, result: ScoreResult) {
        // Resets the UI first; a nonzero resultType opens the result screen, zero only logs.
        loadingDialog.dismissAllowingStateLoss()
        binding.photoButton.isEnabled = true
        if (result.resultType != 0){
            showScoreResult(result)
        }else{
            AppLogger.logError(StringDecoder.decode("", ""))
        }
    }

}
