/*
 * Shared base for splash dialogs that sizes them to a fixed width from a dimension resource and a
 * wrapped height. Its two actions log an event and push a launch mode into the activity's launch
 * manager, and its helpers open a web screen with string resource text.
 */
package app.splash2

import analytics.events.EventTracker
import app.R
import app.adapters.BaseBindingDialogFragment
import app.launch.LaunchMode
import app.launch.SplashLaunchManager
import app.util2.StringTable
import app.webview2.WebActivity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment2<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * Scoped to the host activity, so these dialogs and the activity observe the same splashState.
     */
    private val viewModel by activityViewModels<SplashLaunchManager>()
    override fun getScreenName() = StringTable.decode("", "")

    /**
     * getDimension returns pixels as a Float, and toInt truncates any fraction.
     */
    override fun getWidth(): Int = resources.getDimension(R.dimen.splash_v2_dialog_width).toInt()

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun onPrimaryAction() {
        EventTracker.logEvent(StringTable.decode("", ""))
        viewModel.splashState.value = LaunchMode.Express
    }

    open fun onSecondaryAction() {
        EventTracker.logEvent(StringTable.decode("", ""))
        viewModel.splashState.value = LaunchMode.Custom
    }

    fun showErrorMessage() {
        WebActivity.Companion.launch(requireContext(), getString(R.string.i2pd_conf_description))
    }

    fun showWarningMessage() {
        WebActivity.Companion.launch(
            requireContext(),
            getString(R.string.i2p_router_update_warning)
        )
    }
}
