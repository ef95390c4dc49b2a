/*
 * A dialog fragment bound to WithdrawItemData that back press and outside touches cannot close, so
 * it stays until code closes it. Callers open it with showIfNotAdded and close it with
 * dismissIfAdded. Both check isAdded, so repeated calls are ignored.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.databinding.WithdrawItemData
import app.util2.StringDecoder

/**
 * 通用不可取消对话框
 *
 * 使用方式：
 * ```
 * NonCancelableDialogFragment()
 *     .showIfNotAdded(supportFragmentManager)
 * ```
 */
class NonCancelableDialogFragment : BaseBindingDialogFragment<WithdrawItemData>() {

    override fun getScreenName(): String =
        StringDecoder.decode("", "")

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WithdrawItemData {
        return WithdrawItemData.inflate(inflater, container, false)
    }

    /**
     * 如果未添加则显示
     */
    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, StringDecoder.decode("", ""))
        }
    }

    /**
     * 如果已添加则关闭
     */
    fun dismissIfAdded() {
        if (isAdded) {
            // Allowing state loss lets it close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}
