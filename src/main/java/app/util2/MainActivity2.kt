/*
 * An activity that inflates its binding once and styles the status bar. It pushes the close button
 * below the status bar and hosts a RewardFragment in R.id.container, all from setupViews. Its
 * StringResourceViewModel is scoped to this activity and returned as the tracker.
 */
package app.util2

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.crossword.RewardFragment
import app.databinding.CrosswordHostBinding as ActivityMain2Binding
import views.ActivityUtils

class MainActivity2 : BaseHintActivity() {

    /**
     * SYNCHRONIZED lazy inflates the binding once and returns that same instance on every
     * getViewBinding call.
     */
    private val bindingLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMain2Binding.inflate(layoutInflater)
    }
    private val viewModelLazy = viewModels<StringResourceViewModel>()

    /**
     * Its signature matches View.OnClickListener, so the method reference can be passed directly
     * as the listener.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun getViewBinding(): ActivityMain2Binding {
        return bindingLazy.value
    }

    override fun getTracker(): StringResourceViewModel {
        return viewModelLazy.value
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, -1, true)
        // Top margin is the status bar height plus spacing_l; for example, 24px plus 16px gives
        // 40px, while the start margin is spacing_l alone.
        getViewBinding().apply {
            // Push the close button below the status bar
            (closeButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                resources.getDimension(R.dimen.spacing_l).toInt(),
                ActivityUtils.getStatusBarHeight(this@MainActivity2) + resources.getDimension(R.dimen.spacing_l).toInt(),
                0, 0
            )
            closeButton.setOnClickListener(::onCloseClicked)
        }

        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second RewardFragment being added; commitAllowingStateLoss does not throw if
        // state was already saved.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, RewardFragment(), StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }
}
