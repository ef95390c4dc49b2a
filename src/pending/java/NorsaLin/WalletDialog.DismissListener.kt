/*
 * Dismisses the wallet dialog on any activity attach, even if its state is already saved.
 */
package NorsaLin

import androidx.fragment.app.FragmentActivity
import app.adapters.ActivityAttachListener

class DismissListener(val dialog: WalletDialog) : ActivityAttachListener {
        override fun attach(activity: FragmentActivity) {
            dialog.dismissAllowingStateLoss()
        }
    }
