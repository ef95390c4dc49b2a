/*
 * Shows the message text with two buttons, each of which closes the dialog and runs its own
 * caller-set callback. The message is read once in onViewReady, so it must be set before the view
 * is built.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.MessageDialogBinding

class TextDialogFragment : BaseBindingDialogFragment<MessageDialogBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}
    var message: String = ""

    override fun onViewReady() {
        binding.messageText.text = message

        binding.negativeButton.setOnClickListener { onNegativeClick() }
        binding.positiveButton.setOnClickListener { onPositiveClick() }
    }

    private fun onNegativeClick() {
        dismiss()
        onNegative()
    }

    /**
     * The positive callback runs before dismissal, while the negative callback runs after it.
     */
    private fun onPositiveClick() {
        onPositive()
        dismiss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MessageDialogBinding = MessageDialogBinding.inflate(inflater, container, false)
}
