/*
 * Sets up a withdrawal record screen: setupViews styles the status bar, places the title bar below
 * it, attaches WithdrawalAdapter, starts collecting the view model's records, then asks for page
 * 1.
 */
package NorsaLin

import android.graphics.Color
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.BaseHintActivity
import databinding.ActivityWithdrawalBinding
import app.util2.StringDecoder
import views.ActivityUtils

class WithdrawalFragment : BaseHintActivity() {

    private val viewModel by viewModels<WithdrawalRecordViewModel>()
    private val binding by lazy { ActivityWithdrawalBinding.inflate(layoutInflater) }
    private val adapter by lazy { WithdrawalAdapter(this) }
    private var currentPage = 1

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, Color.WHITE, true)
        (binding.titleBar.layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            ActivityUtils.getStatusBarHeight(this),
            0,
            0
        )
        binding.titleBar.apply {
            title = null
            setTitle(StringDecoder.decode("", ""))
        }
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenCreated {
            // Collection is cancelled when the screen leaves the resumed state and starts afresh
            // on each resume; null emissions are skipped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.recordsFlow.collect {
                    it ?: return@collect
                    adapter.updateItems(it, true)
                }
            }
        }
        // The collector only starts once the screen reaches the resumed state, so this request is
        // made before it runs.
        viewModel.loadPage(currentPage)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getTracker() = viewModel
    override fun getViewBinding() = binding
}
