/*
 * Shows a small, undimmed dialog that displays one integer passed in through its arguments, then
 * closes itself 2.5 seconds after it is resumed. newInstance stores the value in the argument
 * bundle, and onViewReady reads it back and writes it into the support text view.
 */
package app.velravik

import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import databinding.CountValueBinding
import kotlinx.coroutines.delay
import app.util2.StringDecoder

class CountValueDialog: BaseBindingDialogFragment<CountValueBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CountValueBinding {
        return CountValueBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * A dim amount of zero leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun getHeight(): Int {
        // The dimension resource is converted to whole pixels by truncation, so 180.7 becomes 180.
        return resources.getDimension(ResourceIds.DimenIds.countDialogHeight).toInt()
    }

    override fun getWidth(): Int {
        return resources.getDimension(ResourceIds.DimenIds.countDialogWidth).toInt()
    }

    override fun onViewReady() {
        val defaultValue = 0
        val time = arguments?.getInt(StringDecoder.decode("", ""), defaultValue)

        binding.support.text = "$time"

        // Closes itself after a short delay once the dialog is resumed
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed runs this block only while the fragment is resumed, so the dismiss
            // never runs while it is paused. dismissAllowingStateLoss avoids an exception if the
            // state has already been saved.
            delay(2500)
            this@CountValueDialog.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Passing the value through the arguments bundle lets it survive when the fragment manager
         * recreates the dialog.
         */
        fun newInstance(value: Int): CountValueDialog {
            val fragment = CountValueDialog()
            val args = Bundle().apply {
                putInt(StringDecoder.decode("", ""), value)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
