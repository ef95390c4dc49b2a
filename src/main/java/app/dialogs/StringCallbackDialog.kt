/*
 * Hosts a spaced-row layout with no listeners: onViewReady is empty. Nothing in this class invokes
 * callback or dismisses the dialog.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.SpacedRowBinding
import app.util2.StringDecoder

class StringCallbackDialog : BaseBindingDialogFragment<SpacedRowBinding>() {

    var callback: (String) -> Unit = NoOpStringCallback

    override fun getScreenName(): String {
        return StringDecoder.decode(
            "",
            ""
        )
    }

    override fun onViewReady() {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SpacedRowBinding {
        return SpacedRowBinding.inflate(inflater, container, false)
    }


    /**
     * Unlike the private no-op objects in the other dialogs, this default is public, so other code
     * can reference it.
     */
    object NoOpStringCallback : (String) -> Unit {
        override fun invoke(tt: String) {
            // no-op
        }
    }

}
