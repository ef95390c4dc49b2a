/*
 * Shows a confirmation row where the image view closes the dialog and the button runs the
 * caller-assigned onConfirm action. Both listeners are attached in onViewReady, after the base
 * class has built binding through inflateBinding.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.ButtonRowBinding
import app.util2.StringDecoder

class ConfirmDialog : BaseBindingDialogFragment<ButtonRowBinding>() {

    /**
     * Defaults to NoOpAction, so a click on the button before any caller assigns an action does
     * nothing.
     */
    var onConfirm: () -> Unit = NoOpAction

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onViewReady() {
        binding.imageView.setOnClickListener { view->onCancelClick(view) }
        binding.button.setOnClickListener { view->onConfirmClick(view) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ButtonRowBinding {
        return ButtonRowBinding.inflate(inflater, container, false)
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }

    /**
     * Does not dismiss, so the dialog stays open unless onConfirm closes it.
     */
    private fun onConfirmClick(view: View) {
        onConfirm()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }


}
