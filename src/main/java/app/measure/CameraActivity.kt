/*
 * Abstract base screen that connects a camera controller to a preview view, gets the camera
 * permission, starts scanning and switches the torch. onCreate registers the permission launcher
 * first and then calls initCamera. initCamera builds the controller with this activity as
 * listener, applies fixed settings, and then either starts scanning or asks for the permission. A
 * granted permission re-runs the check, while a refusal closes the screen. Subclasses supply the
 * overlay, the preview view and an optional torch button, and onDestroy releases the controller.
 */
package app.measure

import app.camera.AdContext
import app.camera.AdRequestInfo
import app.camera.BannerView
import app.camera.Facing
import widget.OverlayView as OverlayBinding
import app.analyzer.ScanListener
import app.permission.PermissionChecker
import com.google.zxing.Result as ScanResult
import app.adapters.BaseHintActivity
import app.pool.report
import app.util2.StringTable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView

abstract class CameraActivity : BaseHintActivity(), AdContext.BitmapResourceGetter {

    lateinit var controller: AdContext

    var permissionLauncher: ActivityResultLauncher<String>? = null

    abstract val cameraState: OverlayBinding

    abstract val previewView: PreviewView

    abstract val torchButton: View?

    override fun handleResult(result: ScanResult): Boolean {
        report(StringTable.decode("", ""))
        return false
    }

    override fun onCameraUnavailable() {
        report(StringTable.decode("", ""))
    }

    fun initCamera() {
        report(StringTable.decode("", ""))
        // controller must be assigned here, before configureCamera and checkPermissionAndStart,
        // because both methods call into it.
        controller = AdRequestInfo(this, previewView).apply {
            setListener(this@CameraActivity)
        }
        configureCamera()
        checkPermissionAndStart()

        torchButton?.setOnClickListener { toggleTorch() }
    }

    /**
     * Builds a settings object for ScanListener: back-facing camera, autofocus off, zoom 0.8,
     * exposure and rotation 0. The controller itself gets autofocus off and beep on.
     */
    fun configureCamera() {
        val c = BannerView()
        c.facing = Facing.BACK
        c.autoFocus = false
        c.zoom = 0.8f
        c.exposure = 0
        c.rotation = 0
        controller.setAutoFocus(false)
            .setBeep(true)
            .setCallback(ScanListener(c))
    }

    fun releaseCamera() {
        if (controller != null) {
            controller.release()
        }
    }

    // 已有权限时开始扫描，否则申请权限
    open fun checkPermissionAndStart() {
        report(StringTable.decode("", ""))
        if (controller != null) {
            if (PermissionChecker.isGranted(this)) {
                controller.startScanning()
            } else {
                permissionLauncher?.launch(permission)
            }
        }
    }

    /**
     * Reads the current torch state and inverts it, and the button's selected flag follows the new
     * state. For example, a torch that is off is turned on and the button becomes selected.
     */
    fun toggleTorch() {
        if (controller != null) {
            val on = controller.isTorchOn
            controller.enableTorch(!on)
            if (torchButton != null) {
                torchButton?.isSelected = !on
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be registered in onCreate before initCamera, because checkPermissionAndStart may
        // launch it at once. While the launcher is still null, the launch call is skipped.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                checkPermissionAndStart()
            } else {
                finish()
            }
        }
        initCamera()
    }

    /**
     * The controller is released before the base class tears the activity down.
     */
    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val permission = StringTable.decode("", "")
    }
}
