/*
 * Shows a dialog built from DialogBinding through inflateBinding, and onViewReady makes its close
 * button dismiss it while taps outside are ignored.
 */
package ZalmeZo

import databinding.DialogBinding
import app.adapters.BaseBindingDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.StringDecoder

class LevelRewardDialogFragment() : BaseBindingDialogFragment<DialogBinding>() {
    fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        // 设置触摸外部不消失
        setCanceledOnTouchOutside(false)

        // Routes clicks through onCloseClick, so both paths dismiss the same way.
        binding.closeButton.setOnClickListener { v -> onCloseClick(v) }
    }

    /**
     * False keeps the view unattached to container here, leaving that to the dialog.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, container, false)
    }
}
