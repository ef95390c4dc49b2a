/*
 * A dialog fragment bound to NoviceDialogBinding with two buttons wired in onViewReady. One button
 * only closes the dialog, and the other opens this app's settings screen through AppUtils and then
 * closes it.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.NoviceDialogBinding
import app.util.AppUtils
import app.util2.StringDecoder

/**
 * 弹窗
 * 行为:
 * - 一个按钮仅关闭弹窗
 * - 另一个按钮打开本应用设置后关闭弹窗
 */
class NoviceDialogFragment : BaseBindingDialogFragment<NoviceDialogBinding>() {

    override fun getScreenName(): String =
        StringDecoder.decode("", "")

    override fun onViewReady() {
        binding.dismissButton.setOnClickListener { dismissOnClick() }
        binding.openButton.setOnClickListener { openAndDismiss() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceDialogBinding {
        return NoviceDialogBinding.inflate(inflater, container, false)
    }

    private fun dismissOnClick() {
        dismiss()
    }

    private fun openAndDismiss() {
        // Settings are opened before dismiss because requireContext throws once the fragment is
        // detached.
        AppUtils.openOwnAppSettings(requireContext())
        dismiss()
    }
}
