package app.reward.dialog

import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment

/**
 * Supplies the dialog fragment created by [AdHelper].
 */
object AdSourceSupplier : () -> BaseBindingDialogFragment<*> {
    override fun invoke(): BaseBindingDialogFragment<*> {
	return AdHelper.createDialogForState()
    }

}
