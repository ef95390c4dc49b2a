/*
 * Gives view-binding fragments a shared lifecycle: onCreateView builds and stores the binding
 * through createBinding, and onViewCreated logs a page view, may secure the window, then calls
 * initViews, so the binding is ready inside initViews. onResume and onPause mark page start and
 * end with EventTracker, each gated by shouldTrackScreen. The dialog helpers forward to the host
 * activity only when it is a BaseHintActivity.
 */
package app.adapters

import analytics.events.EventTracker
import app.util.SecurityChecker
import app.util2.StringTable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws, which is why hideKeyboard checks
     * isInitialized first.
     */
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun getScreenName(): String

    abstract fun initViews()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Override to return false to skip all three tracking calls for this screen.
     */
    open fun shouldTrackScreen(): Boolean = true
    override fun onPause() {
        super.onPause()
        if (shouldTrackScreen()) {
            EventTracker.trackPageEnd(getScreenName() + StringTable.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldTrackScreen()) {
            EventTracker.trackPageStart(getScreenName() + StringTable.decode("", ""))
        }
    }

    fun dismissPrimaryDialog() {
        // Uses the nullable activity, so this is a no-op when the fragment is detached.
        if (activity != null && activity is BaseHintActivity) {
            (activity as BaseHintActivity).dismissPrimaryDialog()
        }

    }

    fun dismissSecondaryDialog() {
        // requireActivity throws IllegalStateException when detached, unlike dismissPrimaryDialog.
        if (requireActivity() is BaseHintActivity) {
            (requireActivity() as BaseHintActivity).dismissSecondaryDialog()
        }
    }


    fun showPrimaryDialog() {

        if (activity != null && activity is BaseHintActivity) {
            (activity as BaseHintActivity).showPrimaryDialog()
        }

    }

    fun showHintResDialog(hintTextRes: Int) {
        if (requireActivity() is BaseHintActivity) {
            (requireActivity() as BaseHintActivity).showHintFromResource(
                hintTextRes,
                requireActivity().supportFragmentManager
            )
        }
    }

    fun showHintTextDialog(hintText: String = "") {
        if (requireActivity() is BaseHintActivity) {
            (requireActivity() as BaseHintActivity).showHintDialog(
                hintText,
                requireActivity().supportFragmentManager
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (shouldTrackScreen()) {
            EventTracker.logPageView(getScreenName() + StringTable.decode("", ""))
        }

        // FLAG_SECURE blocks screenshots and screen recording of the whole host window, not just
        // this fragment.
        if (SecurityChecker.isAllowed()) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Runs last, after tracking and the window flag, so subclasses see a fully set-up view.
        initViews()
    }

    fun hideKeyboard() {
        if (this::binding.isInitialized) {
            context?.let {
                // The service name comes from StringTable, and the result is cast straight to
                // InputMethodManager.
                val imm = it.getSystemService(StringTable.decode("", "")) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

}
