/*
 * A dialog fragment inflated from PermissionDialogBinding. When the title is tapped, it starts an
 * activity whose Intent carries this app's package name in its data URI, then dismisses itself.
 * StringDecoder supplies the action, the scheme and the screen name.
 */
package app.dialog2

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.databinding.PermissionDialogBinding
import app.util.AppContextHolder
import app.util2.StringDecoder

class PermissionSettingsDialog :
    BaseBindingDialogFragment<PermissionDialogBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PermissionDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /* ---------------- 交互逻辑 ---------------- */
    override fun onViewReady() = with(binding) {
        titleView.setOnClickListener { openAppSettings() }
    }

    private fun openAppSettings() {
        startActivity(
            Intent(StringDecoder.decode("", "")).apply {
                data = Uri.fromParts(
                    StringDecoder.decode("", ""),
                    AppContextHolder.context!!.packageName,
                    null
                )
            }
        )
        // Dismisses even after the host's state has been saved, where plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
