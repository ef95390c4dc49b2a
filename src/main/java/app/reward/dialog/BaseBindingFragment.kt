/*
 * Binding-backed dialog base requiring initViews; markInitialized sets
 * FirstTaskManager.sessionActive true.
 */
package app.reward.dialog

import app.adapters.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    abstract fun initViews()

    fun markInitialized() {
        FirstTaskManager.sessionActive = true
    }
}
