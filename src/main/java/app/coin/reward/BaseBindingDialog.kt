/*
 * Fixes the dialog fragment's binding type to WebTabBinding for subclasses. It inflates without
 * attaching to the container, leaving attachment to the fragment host.
 */
package app.coin.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.ui.rows.WebTabBinding

abstract class BaseBindingDialog : BaseBindingDialogFragment<WebTabBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebTabBinding {
        return WebTabBinding.inflate(inflater, container, false)
    }
}
