package NorsaLin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.DialogWithdrawLoginBinding

/** 提现前的登录提示：确认后由监听者拉起登录。 */
class WithdrawDialogFragment : BaseBindingDialogFragment<DialogWithdrawLoginBinding>() {

    interface WithdrawDialogListener {
        fun onConfirm()
    }

    private var listener: WithdrawDialogListener? = null

    fun setListener(listener: WithdrawDialogListener?) {
        this.listener = listener
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawLoginBinding =
        DialogWithdrawLoginBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        binding.confirmButton.setOnClickListener { listener?.onConfirm() }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
