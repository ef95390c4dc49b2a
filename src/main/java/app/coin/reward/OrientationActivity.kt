/*
 * Shows a screen locked to landscape that hosts an OrientationView. The activity closes when that
 * view calls back through OnCloseListener, and keeps the screen on while resumed. Two float values
 * of the view are written into the saved state before the base class saves. They are read back
 * after the base class restores, so they survive recreation. The binding is inflated lazily on
 * first access and shared by every getViewBinding call, and the view model is handed out as the
 * tracker.
 */
package app.coin.reward

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.rows.OrientationActivityBinding
import app.util2.StringDecoder
import widgets.OrientationView

class OrientationActivity : app.adapters.BaseHintActivity(), OrientationView.OnCloseListener {

    private val viewModel: app.adapters.StringResourceViewModel by viewModels()
    private val binding by lazy { OrientationActivityBinding.inflate(layoutInflater) }

    override fun setupViews() {
        // Forces landscape, so the system may recreate the activity, which is what the save and
        // restore of the view's values cover.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Registers this activity so the view's close request reaches close below.
        getViewBinding().orientationView.setListener(this)
    }

    override fun getTracker(): app.adapters.StringResourceViewModel {
        return viewModel
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getViewBinding(): OrientationActivityBinding {
        return binding
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (getViewBinding().orientationView != null) {
            // Both values are set after the base restore has run, so they are what the view ends
            // up showing.
            getViewBinding().orientationView.setFirstValue(
                savedInstanceState.getFloat(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            )
            getViewBinding().orientationView.setSecondValue(
                savedInstanceState.getFloat(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (getViewBinding().orientationView != null) {
            outState.putFloat(
                StringDecoder.decode(
                    "",
                    ""
                ), getViewBinding().orientationView.getFirstValue()
            )
            outState.putFloat(
                StringDecoder.decode(
                    "",
                    ""
                ), getViewBinding().orientationView.getSecondValue()
            )
        }
        // The floats are added to outState before the base class saves it, so they are stored with
        // the rest of the state.
        super.onSaveInstanceState(outState)
    }

    override fun close() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Turned on again on every resume; nothing in this activity turns it off.
        views.ActivityUtils.setKeepScreenOn(this, true)
    }
}
