package app.player

import app.R
import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.adapters.BaseHintActivity
import app.adapters.StringResourceViewModel
import app.databinding.ActivityTracksBinding
import app.util2.StringDecoder

/**
 * Activity that hosts the [FeedPositionData] fragment in its container.
 *
 * ### Responsibilities:
 * - Hosts a fragment container with [FeedPositionData].
 * - Provides tracker integration via [StringResourceViewModel].
 * - Supplies the hint text shown by the base activity.
 *
 * ### Notes:
 * - Uses View Binding for layout abstraction.
 */
class TracksActivity : BaseHintActivity() {

    private val viewModel: StringResourceViewModel by viewModels()

    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTracksBinding.inflate(layoutInflater)
    }

    /**
     * Returns the hint message shown in the info overlay.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Returns the binding instance for accessing view references.
     */
    override fun getViewBinding(): ActivityTracksBinding {
        return binding
    }

    /**
     * Provides a [StringResourceViewModel] tracker instance.
     */
    override fun getTracker(): StringResourceViewModel {
        return viewModel
    }

    /**
     * Adds the [FeedPositionData] fragment to the container, unless a recreated activity got it back.
     */
    @SuppressLint("")
    override fun setupViews() {
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, FeedPositionData())
            .commitAllowingStateLoss()
    }
}
