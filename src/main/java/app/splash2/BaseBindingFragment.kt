/*
 * A base dialog fragment over a view binding that reaches a SplashLaunchManager view model scoped
 * to the hosting activity, so all fragments in that activity share one instance. showLoading and
 * hideLoading log an impression, then move the model's splashState to LaunchMode.Express or
 * LaunchMode.Deferred2. The error helpers open WebActivity with a title taken from string
 * resources.
 */
package app.splash2

import analytics.events.EventTracker
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.R
import app.adapters.BaseBindingDialogFragment
import app.launch.LaunchMode
import app.launch.SplashLaunchManager
import app.util2.StringDecoder
import app.webview2.WebActivity

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    // View model shared with the hosting activity
    private val viewModelLazy =
        createViewModelLazy(SplashLaunchManager::class, { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory }
        )

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * The lazy calls requireActivity() on first read, so this throws IllegalStateException if used
     * before the fragment is attached.
     */
    fun getViewModel(): SplashLaunchManager {
        return viewModelLazy.value
    }

    open fun showLoading() {
        EventTracker.logImpression(StringDecoder.decode("", ""))
        getViewModel().splashState.value = LaunchMode.Express
    }

    open fun hideLoading() {
        EventTracker.logImpression(StringDecoder.decode("", ""))
        getViewModel().splashState.value = LaunchMode.Deferred2
    }


    fun showErrorDialog() {
        WebActivity.launch(requireContext(), getString(R.string.auth_error_title))
    }

    fun showNetworkErrorDialog() {
        WebActivity.launch(requireContext(), getString(R.string.error_net_dialog_title))
    }
}
