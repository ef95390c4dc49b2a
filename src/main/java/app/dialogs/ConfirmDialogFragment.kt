/*
 * Shows a confirmation dialog that cannot be dismissed by touching outside or by pressing back,
 * with helpers that show it only when it is not yet added and dismiss it only while it is added.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.databinding.DialogConfirmBinding
import app.util2.StringTable

class ConfirmDialogFragment : BaseBindingDialogFragment<DialogConfirmBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun getScreenName(): String = StringTable.decode("", "")

    /**
     * Checks isAdded first, so a second call while the dialog is already attached does not call
     * show again.
     */
    fun showSafely(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, StringTable.decode("", ""))
        }
    }

    fun dismissIfAdded() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
