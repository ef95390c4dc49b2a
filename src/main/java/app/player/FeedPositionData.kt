package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BaseFragment
import app.databinding.FragmentTracksBinding
import app.util2.StringDecoder

/** The track list TracksActivity hosts: the tracks of the asset list, each opening the player. */
class FeedPositionData : BaseFragment<FragmentTracksBinding>() {

    private val viewModel: TaskViewModel by viewModels()
    private val adapter by lazy { TrackAdapter(requireContext()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTracksBinding {
        return FragmentTracksBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenCreated {
            viewModel.tasksFlow.collect {
                if (it == null) return@collect
                adapter.updateItems(it, true)
            }
        }
        viewModel.loadTasks()
    }
}
