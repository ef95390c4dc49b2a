/*
 * Shows a list of score results. The activity sets up a toolbar and a recycler view, and a tap on
 * an item hands that result to ResultActivity2.launch together with true. Once the activity is
 * started, it collects the view model's scores flow, and ScoreCollector passes each batch to a
 * lazily created adapter. The adapter is first created when setupViews assigns it to the recycler
 * view.
 */
package app.measure

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseHintActivity
import app.adapters.ValueCallback2
import app.databinding.ResultBinding
import app.score.ui.ScoreImageAdapter
import app.util2.StringTable
import com.bw.ui_measure.data.ScoreResult
import kotlinx.coroutines.flow.FlowCollector
import views.ActivityUtils

class ResultActivity : BaseHintActivity() {
    companion object {
        /**
         * Starts the screen with no extras, so the shown data comes from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ResultActivity::class.java))
        }
    }

    /**
     * Inflated lazily, so layoutInflater is not read while the activity is being constructed.
     */
    private val bindingLazy = lazy {
        ResultBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ResultBinding = bindingLazy.value
    override fun getScreenName(): String = StringTable.decode("", "")
    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        setSupportActionBar(getViewBinding().toolbar)
        getViewBinding().recyclerView.adapter = adapter
        adapter.clickListener = object : ValueCallback2<ScoreResult> {
            override fun accept(t: ScoreResult) {
                ResultActivity2.launch(this@ResultActivity, t, true)
            }
        }
        // launchWhenStarted suspends collection while the activity is below STARTED, so batches
        // wait instead of reaching a hidden list.
        lifecycleScope.launchWhenStarted {
            getTracker().scores.collect(ScoreCollector(this@ResultActivity))
        }
    }

    private val viewModelLazy = viewModels<ScoreResultViewModel>()
    override fun getTracker(): ScoreResultViewModel = viewModelLazy.value
    private val adapterLazy = lazy {
        ScoreImageAdapter(this@ResultActivity)
    }
    private val adapter: ScoreImageAdapter by adapterLazy

    // Adds each non-empty batch of scores to the adapter.
    class ScoreCollector(private val activity: ResultActivity) :
        FlowCollector<ArrayList<ScoreResult>> {
        override suspend fun emit(value: ArrayList<ScoreResult>) {
            if (value.isNotEmpty()) {
                activity.adapter.addItems(value)
            }
        }
    }
}
