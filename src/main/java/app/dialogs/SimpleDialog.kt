/*
 * Shows a header-style dialog that is closed by clicking its label view. showIn displays it
 * through a given FragmentManager, using a tag built by StringDecoder.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.databinding.LinearHeaderBinding
import app.util2.StringDecoder

class SimpleDialog : BaseBindingDialogFragment<LinearHeaderBinding>() {

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onViewReady() {
        binding.labelView.setOnClickListener { view-> onCloseClick(view) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LinearHeaderBinding {
        return LinearHeaderBinding.inflate(inflater, container, false)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Wraps show so callers only pass the FragmentManager and do not supply the tag themselves.
     */
    fun showIn(fm: FragmentManager) {
        show(fm, StringDecoder.decode("",""))
    }
}
