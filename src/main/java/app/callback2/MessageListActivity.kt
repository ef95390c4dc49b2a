/*
 * Shows a scrolling list of chat messages for a group given in the launching intent, and puts a
 * reward dialog in front of each tapped message. setupViews connects the RecyclerView to three
 * flows from MessageViewModel: a full list, single new messages and an index range whose item type
 * is changed. It then asks the view model to load the group. A tap stores the message id and
 * position in fields, and onReward hands them to the view model and resets them. The presenter
 * follows the activity lifecycle through show, pause, resume and destroy calls.
 */
package app.callback2

import analytics.events.EventTracker
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AdHelper
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.databinding.MessageListBinding
import app.dialog.RewardCallback
import content.ContentView
import app.util2.StringDecoder
import app.callback2.ChatRpAdapter as MessageListAdapter
import views.ActivityUtils
import kotlin.LazyThreadSafetyMode

class MessageListActivity : BaseHintActivity(), MessagePositionListener, RewardCallback {

    /**
     * Built once on first access and shared by getViewBinding and setupViews.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MessageListBinding.inflate(layoutInflater) }
    private val viewModel: MessageViewModel by viewModels()
    /**
     * The adapter gets an int extra from the intent, 0 when absent, and this activity as its
     * position listener.
     */
    private val adapter by lazy { MessageListAdapter(this, intent.getIntExtra(StringDecoder.decode("", ""), 0), this) }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val presenter by lazy { ContentView() }
    override fun getViewBinding(): MessageListBinding = binding
    override fun getTracker(): MessageViewModel = viewModel
    override fun getScreenName(): String = StringDecoder.decode("", "")
    private var pendingMessageId: Int = 0
    private var pendingPosition: Int = 0

    companion object {
        /**
         * Each value is stored as an extra, and setupViews and the adapter initializer read extras
         * back with the same decoder calls.
         */
        fun start(title: String, titleRes: Int, groupType: Int, context: Context) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), titleRes)
            intent.putExtra(StringDecoder.decode("", ""), groupType)
            context.startActivity(intent)
        }
    }

    /**
     * Called when a message is tapped. It logs an event, shows the reward fragment with this
     * activity as listener, and keeps the tap for onReward.
     */
    override fun onMessagePosition(messageId: Int, position: Int) {
        // 点击消息先激励视频，激励结束流程后加载信息
        EventTracker.logEvent(StringDecoder.decode("", ""))
        val rewardFragment = AdHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
        rewardFragment.setOnRewardListener(this)
        rewardFragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        // These stay set until onReward passes them on, and a second tap before the reward
        // replaces them.
        pendingMessageId = messageId
        pendingPosition = position
    }

    override fun setupViews() {
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, ActivityUtils.getStatusBarHeight(this), 0, 0)
        binding.backButton.setOnClickListener {
            finish()
        }
        setTitle(intent.getStringExtra(StringDecoder.decode("", "")))
        binding.titleView.setText(this.title)
        // Lays the list out from the bottom, so a short list sits at the bottom edge.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Collection runs only while the lifecycle is at least CREATED. Each of the three
        // collectors skips null emissions.
        lifecycleScope.launchWhenCreated {
            viewModel.messageList.collect {
                if (it == null) return@collect
                adapter.updateItems(it, false)
                // Jumps to the last index, which is 9 for 10 items.
                layoutManager.scrollToPosition(adapter.itemCount - 1)
            }
        }
        // 观察最新消息
        lifecycleScope.launchWhenCreated {
            viewModel.latestMessage.collect {
                if (it == null) return@collect
                adapter.addItem(it)
                // Jumps only when no smooth scroll is running, so an animated scroll in progress
                // is not cut off.
                if (!layoutManager.isSmoothScrolling) {
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.visibleRange.collect {
                if (it == null) return@collect
                // The pair's first and second values go to the adapter, and the list then scrolls
                // to the first one.
                adapter.setItemType(it.first, it.second)
                layoutManager.scrollToPosition(it.first)
            }
        }
        // The group id is 0 when the extra is missing.
        val groupId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        viewModel.load(groupId, title.toString())
        presenter.show(ResourceIds.State.CREATE, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onRestart() {
        super.onRestart()
        // A restart is reported as RESTART, while setupViews reported CREATE.
        presenter.show(ResourceIds.State.RESTART, 0)
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setFullscreen(this, true)
        presenter.resume()
    }

    override fun onReward() {
        // Passes the stored tap on, then clears both fields to 0, so a reward with no tap sends 0
        // and 0.
        viewModel.onRewardGranted(pendingMessageId, pendingPosition)
        pendingMessageId = 0
        pendingPosition = 0
    }

}
