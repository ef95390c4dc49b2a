/*
 * Shows a single-image dialog that is dismissed when its image view is clicked. The click listener
 * is wired in onViewReady, after the base class has built binding through inflateBinding.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.ImageRowBinding
import app.util2.StringDecoder

class DismissDialog : BaseBindingDialogFragment<ImageRowBinding>() {

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            ""
        )
    }


    override fun onViewReady() {
        binding.imageView.setOnClickListener { view-> onCloseClick(view) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ImageRowBinding {

        // Inflates without attaching to the container, so the dialog can attach the view itself.
        return ImageRowBinding.inflate(inflater, container, false)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
