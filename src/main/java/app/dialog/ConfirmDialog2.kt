/*
 * A full-screen confirmation dialog that callers configure through its public properties or
 * create, then open with showDialog. onViewReady copies title, message and button texts into the
 * bound views, so these must be set before the view is ready. Each of the three buttons closes the
 * dialog; cancel and confirm first run their callback.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.util.ViewUtils
import app.util2.StringTable
import databinding.DialogConfirmBinding

class ConfirmDialog2: BaseBindingDialogFragment<DialogConfirmBinding>() {

    override fun onViewReady() {
        // Outside taps and back presses are both disabled, so the buttons are the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        binding.tvMessage.text = message
        binding.tvTitle.text = title
        // The title row is only shown when a title was given
        if (title.isBlank()) {
            ViewUtils.hideView(binding.tvTitle)
        } else {
            ViewUtils.showView(binding.tvTitle)
        }
        binding.btnConfirm.text = confirmText
        binding.btnCancel.text = cancelText

        // Close only dismisses and runs neither callback, unlike cancel.
        binding.btnClose.setOnClickListener(::onDismissClicked)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        cancelAction.invoke()
        dismiss()
    }

    private fun onConfirmClicked(v: View) {
        confirmAction.invoke()
        dismiss()
    }

    override fun getScreenName(): String {
        return TAG
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(inflater, container, false)
    }

    var confirmAction: () -> Unit = { }
    var cancelAction: () -> Unit = { }
    var title: String = ""
    var message: String = ""
    /**
     * The default button labels come from StringTable.decode; callers may replace them before the
     * dialog is shown.
     */
    var cancelText: String = StringTable.decode("", "")
    var confirmText: String = StringTable.decode("", "")

    companion object {

        @JvmField
        val TAG: String = StringTable.decode("", "")

        @JvmStatic
        fun create(title: String = "", msg: String = "", confirm: () -> Unit = {}): ConfirmDialog2 {
            return ConfirmDialog2().apply {
                this.title = title
                this.message = msg
                this.confirmAction = confirm
            }
        }
    }
}
