/*
 * Inflates DialogCloseBinding as the dialog's view and wires its close button to dismiss the
 * dialog.
 */
package NorsaLin

import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.DialogCloseBinding

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Diálogo que se cierra al pulsar su botón.
 */
class CloseDialogFragment : BaseBindingDialogFragment<DialogCloseBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        binding.closeButton.setOnClickListener {
            // Dismisses even after the state has been saved, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCloseBinding {
        // False keeps the root out of container so the fragment can attach it.
        return DialogCloseBinding.inflate(inflater, container, false)
    }
}
