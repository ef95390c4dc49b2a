/*
 * Shows an ad card page in a full-screen activity. setupViews styles the status bar, pushes the
 * content container down by the status bar height, and adds the card fragment only if none is
 * present yet. The base class reaches the view model and the binding through the overrides.
 */
package app.ads.fragment

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.R
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.databinding.ActivityMain2Binding
import app.util2.StringTable
import views.ActivityUtils

class MainActivity2 : BaseHintActivity() {
    private val viewModel: StringResourceViewModel by viewModels()
    /**
     * Inflated once on first use, so getViewBinding and setupViews work on the same view tree.
     */
    private val binding: ActivityMain2Binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMain2Binding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = StringTable.decode("", "")
    override fun getTracker(): StringResourceViewModel = viewModel
    override fun getViewBinding(): ActivityMain2Binding = binding

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, false)
        // Push the container below the status bar
        (binding.container.layoutParams as FrameLayout.LayoutParams).setMargins(0, ActivityUtils.getStatusBarHeight(this), 0, 0)
        // Changing layoutParams in place does not start a new layout by itself, so one is
        // requested here.
        binding.container.requestLayout()

        // a recreated screen gets its card page back from the fragment manager
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, AdCardFragment())
            .commitAllowingStateLoss()
    }
}
