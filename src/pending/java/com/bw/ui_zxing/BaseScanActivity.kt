/*
 * Base activity for camera code scanning. onCreate registers a camera-permission launcher, then
 * initScanner builds a ScanCameraImpl over the subclass's previewView with this activity as its
 * listener, and either starts the camera or asks for permission. A grant re-enters
 * startCameraOrRequestPermission, and a denial finishes the activity. Subclasses supply the
 * preview, an optional torch button and scan options. onDestroy releases the camera.
 */
package com.bw.ui_zxing

import analyzer.CodeAnalyzer
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import app.adapters.BaseHintActivity as BaseActivity
import config.ScanConfig
import config.ScanFormat
import app.util2.StringDecoder
import logging.loggerTest
import permission.PermissionHelper
import scanresult.ScanResult

abstract class BaseScanActivity : BaseActivity(),
    ScanCamera.Listener {

    @JvmField
    var permissionLauncher: ActivityResultLauncher<String>? = null

    lateinit var cameraControl: ScanCamera


    abstract val previewView: PreviewView
    abstract val torchView: View?
    abstract val scanOptions: ScanOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before initScanner so the launcher exists by the time
        // startCameraOrRequestPermission may launch it, and registerForActivityResult has to be
        // called before the activity is started.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startCameraOrRequestPermission()
            } else {
                // 权限被拒绝的处理
                finish()
            }
        }

        initScanner()
    }


    override fun onDestroy() {
        // cameraControl is lateinit, so this relies on initScanner having run in onCreate.
        releaseCamera()
        super.onDestroy()
    }

    fun initScanner() {
        loggerTest(StringDecoder.decode("", ""))
        cameraControl = ScanCameraImpl(this, this.previewView)
        cameraControl.initialize(this)  // 添加结果回调
        startCameraOrRequestPermission()
        torchView?.setOnClickListener {
            toggleTorch()
        }
    }

    fun configureCameraOptions() {
        // The config limits scanning to QR with zoom off, and the camera is set to vibrate without
        // a beep on detection.
        val barcodeConfig = ScanConfig().apply {
            scanFormat = ScanFormat.QR
            enableZoom = false
            zoomLevel = 0.8f
            minIntervalMs = 0
            maxCacheSize = 0
        }

        cameraControl
            .setPlayBeep(false)
            .setVibrate(true)
            .setAnalyzer(CodeAnalyzer(barcodeConfig))
    }

    fun releaseCamera() {
        cameraControl.release()
    }

    open fun startCameraOrRequestPermission() {
        loggerTest(StringDecoder.decode("", ""))
        val control = cameraControl
            control.let {
            // With permission held, the camera starts at once. Otherwise the launcher's callback
            // calls this method again after a grant, so startCamera runs only once permission is
            // held.
            if (PermissionHelper.hasCameraPermission(this)) {
                it.startCamera()
            } else {
                permissionLauncher?.launch(
                    CAMERA_PERMISSION
                )
            }
        }
    }

    // 闪光灯管理
    fun toggleTorch() {
        cameraControl.let {
            // The current torch state is read from the camera and inverted, and the torch view's
            // selected state follows the new value. For example, off leads to enableTorch(true)
            // and isSelected = true.
            val isEnabled = it.isTorchEnabled()
            it.enableTorch(!isEnabled)
            torchView?.isSelected = !isEnabled
        }
    }

    /**
     * The base version only logs and returns false. Subclasses override it to act on a ScanResult.
     */
    override fun onScanResult(result: ScanResult): Boolean {
        loggerTest(StringDecoder.decode("", ""))
        return false
    }

    override fun onCameraClosed() {
        loggerTest(StringDecoder.decode("", ""))
    }

    companion object {
        @JvmField
        val CAMERA_PERMISSION: String = StringDecoder.decode("", "")
    }

}
