/*
 * Stateless camera helpers built on CameraX and the package manager. They check whether a provider
 * offers the default front or back camera, test for a system feature, flip the torch and sort a
 * preview size into the nearer of 4:3 or 16:9.
 */
package app.encoding

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraProvider
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import app.util2.StringTable

object CameraHelper {


    const val ASPECT_RATIO_4_3 = 4.0 / 3.0

    const val ASPECT_RATIO_16_9 = 16.0 / 9.0

    fun hasFrontCamera(cameraProvider: CameraProvider): Boolean {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    fun hasBackCamera(cameraProvider: CameraProvider): Boolean {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    fun hasFlashFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(StringTable.decode("", ""))
    }

    fun toggleTorch(camera: Camera) {
        // Cameras without a flash unit are left untouched. A torch state that has no value yet
        // does not equal ON, so the next call switches the torch on.
        if (!camera.cameraInfo.hasFlashUnit()) return
        val enabled = camera.cameraInfo.torchState.value == TorchState.ON
        camera.cameraControl.enableTorch(!enabled)
    }


    // 0 when the ratio is closer to 4:3, 1 when it is closer to 16:9
    fun getAspectRatioType(width: Int, height: Int): Int {
        // Dividing the longer side by the shorter ignores orientation. For example, 1920x1080 and
        // 1080x1920 both give 1.78, which returns 1, while 640x480 gives 1.33 and returns 0.
        val previewRatio: Double = Math.max(width, height).toDouble()
            .div(Math.min(width, height).toDouble())
        // A tie goes to 4:3 because the test uses <=.
        if (Math.abs(previewRatio - ASPECT_RATIO_4_3) <= Math.abs(previewRatio - ASPECT_RATIO_16_9)) {
            return 0
        }
        return 1
    }

}
