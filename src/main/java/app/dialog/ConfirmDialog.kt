/*
 * Shows a dialog with a message, a cancel button and a confirm button. The message is passed
 * through the fragment arguments by newInstance and written into the bound view in onViewReady.
 * Cancel dismisses the dialog, but confirm only runs onConfirm, so the caller sets that callback
 * and decides whether to close.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.ConfirmDialogBinding
import app.util2.StringTable

class ConfirmDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    companion object {
        /**
         * A null hint is still put into the Bundle. In that case getString returns null, the let
         * block is skipped, and the message keeps the layout's own text.
         */
        fun newInstance(hint: String? = null): ConfirmDialog {
            return ConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(StringTable.decode("", ""), hint)
                }
            }
        }
    }

    var onConfirm: () -> Unit = {}         // 回调

    override fun getScreenName(): String = StringTable.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ConfirmDialogBinding.inflate(inflater, container, false)
    override fun onViewReady() {
        arguments?.getString(StringTable.decode("", ""))?.let {
            binding.message.text = it
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { onConfirm() }
    }
}
