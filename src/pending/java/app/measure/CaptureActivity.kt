package app.measure

import app.decode.ScanResult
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

    private val viewModelLazy = ViewModelLazy(
        StringResourceViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val viewBinding
        get() = binding

    override val cameraState
        get() = binding.overlayBinding

    override val previewView
        get() = binding.previewView

    override val torchButton
        get() = binding.imageView

    override val tracker
        get() = viewModelLazy.value

    override val hintText: String
        get() = StringTable.decode("", "")

    override fun setupViews() {}

    override fun handleResult(rawResult: ScanResult): Boolean {
        report(StringTable.decode("", "") + rawResult)
        val text = rawResult.text
        AppLogger.log(StringTable.decode("", "") + text)


        binding.imageView.postDelayed({
            AppUtils.instance.copyToClipboard(this@CaptureActivity, text)
            finish()
        }, 1000)

        return true
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CaptureActivity::class.java))
        }
    }

}
