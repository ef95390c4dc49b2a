package app.measure

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import org.robolectric.RuntimeEnvironment
import app.camera.AdRequestInfo
import app.util.AppContextHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.nio.ByteBuffer
import java.time.Duration

/** The QR scanner: a camera frame holding a QR code is decoded, its text copied to the clipboard, the screen closed. */
@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {

    /** A camera frame (its luminance plane) made from a bitmap: the device's camera is not here. */
    private fun frameOf(bitmap: Bitmap): ImageProxy {
        val w = bitmap.width
        val h = bitmap.height
        val y = ByteArray(w * h)
        for (row in 0 until h) for (col in 0 until w) {
            val p = bitmap.getPixel(col, row)
            y[row * w + col] = ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, w, h)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
            override fun getHeight() = h
            override fun getWidth() = w
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
            override fun getImage(): Image? = null
        }
    }

    private fun qrBitmap(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }

    private fun openScanner(): CaptureActivity {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        // The camera permission is granted (the permission the app asks for is a hidden string, "" here).
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA)
        // The intent PromoFragment's tool grid sends through CaptureActivity.start.
        val controller = Robolectric.buildActivity(CaptureActivity::class.java, Intent(context, CaptureActivity::class.java)).create()
        val activity = controller.get()
        // The clipboard is asked for by its hidden name, which the decoder stand-in gives back as "".
        Shadow.extract<ShadowContextImpl>(activity.baseContext)
            .setSystemService("", context.getSystemService(Context.CLIPBOARD_SERVICE))
        return controller.start().resume().visible().get()
    }

    @Test
    fun aQrCodeInTheFrameIsCopiedToTheClipboardAndTheScreenCloses() {
        val activity = openScanner()
        (activity.controller as AdRequestInfo).analyze(frameOf(qrBitmap("https://example.org/measure?id=42")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.org/measure?id=42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFrameWithoutACodeLeavesTheScannerOpen() {
        val activity = openScanner()
        val blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        (activity.controller as AdRequestInfo).analyze(frameOf(blank))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertNull(clipboard.primaryClip)
        assertTrue(!activity.isFinishing)
    }
}
