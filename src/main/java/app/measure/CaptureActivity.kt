/*
 * Concrete scan screen that inflates a camera preview layout and hands its overlay, preview and
 * image views to the camera base class. When a result arrives, it reports and logs the decoded
 * text. One second later it copies the text to the clipboard and closes, and it returns true at
 * once.
 */
package app.measure

import com.google.zxing.Result as ScanResult
import logging.AppLogger
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelLazy
import app.adapters.StringResourceViewModel
import app.databinding.CameraPreviewBinding
import app.pool.report
import app.util.AppUtils
import app.util2.StringTable

/**
 * 扫描界面：
 * - 使用 CameraX 预览；
 * - 将扫描结果交给 AppUtils 处理后延时关闭当前界面。
 */
class CaptureActivity : CameraActivity() {

    private val binding by lazy { CameraPreviewBinding.inflate(layoutInflater) }

    /**
     * The view model is created lazily from this activity's store, default factory and creation
     * extras, and getTracker returns it.
     */
    private val viewModelLazy = ViewModelLazy(
        StringResourceViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun getViewBinding() = binding

    override val cameraState
        get() = binding.overlayView

    override val previewView
        get() = binding.previewView

    override val torchButton
        get() = binding.imageView

    override fun getTracker() = viewModelLazy.value

    override fun getScreenName(): String = StringTable.decode("", "")

    override fun setupViews() {}

    override fun handleResult(rawResult: ScanResult): Boolean {
        report(StringTable.decode("", "") + rawResult)
        val text = rawResult.text
        AppLogger.log(StringTable.decode("", "") + text)


        // Posting on the image view runs the copy and finish on the main thread 1000 ms later,
        // after handleResult has already returned.
        binding.imageView.postDelayed({
            AppUtils.copyToClipboard(this@CaptureActivity, text)
            finish()
        }, 1000)

        return true
    }

    companion object {
        /**
         * Launches this screen from any context with an explicit intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CaptureActivity::class.java))
        }
    }

}
