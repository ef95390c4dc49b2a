/*
 * Shows a novice reward screen with the signed-in user's avatar and nickname, a coin progress
 * readout and bar, a flipping list of task names, and day tasks grouped by day. Flows from the
 * task database and the view model are collected, and each emission redraws its view. taskAdapter
 * calls back into onTaskClicked and onTaskOverdueChanged. A task change is applied to the
 * in-memory DayTask, saved through updateTask on the IO dispatcher, and shown at once through
 * notifyDataSetChanged without waiting for the write.
 */
package app.velravik

import app.style.ToastStyle
import app.util.ToastUtils
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.ConsentActionListener as LoginCallback
import app.account.AccountManager
import app.adapters.BaseHintActivity
import app.adapters.StringIds
import app.auth.wechat.ErrorInfo as WeChatLoginEvent
import app.auth.wechat.WeChatLoginManager
import app.databinding.ActivityTaskBinding
import app.entry.NoviceAwardDayTask as DayTask
import app.entry.NoviceAwardSeedLoader
import app.entry.toJson as asParams
import app.errors.ApiError
import eventbus.EventBusProvider
import eventbus.EventBus
import app.flipper.AdContext as NoviceAwardDayAdapter2
import app.R
import app.util2.StringDecoder
import views.ActivityUtils
import coil.load
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the TaskActionListener of its own task list, so taskAdapter hands clicks and overdue
 * changes back here.
 */
class TaskActivity : BaseHintActivity(), TaskActionListener {
    private val viewModel: MenuViewModel by viewModels()
    /**
     * The binding is inflated once, on first access, and that same instance backs getViewBinding
     * and every view lookup below.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTaskBinding.inflate(layoutInflater)
    }
    /**
     * The day count since start is read once, when the adapter is first used, so it stays fixed
     * for the life of this activity.
     */
    val taskAdapter by lazy {
        NoviceAwardDayAdapter(
            this,
            NoviceAwardStore.getDaysSinceStart(),
            this
        )
    }
    val rewardAdapter by lazy { MenuAdapter(this) }

    override fun getViewBinding() = binding
    override fun getTracker(): MenuViewModel = viewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Avatar and nickname are read once from the current userInfo value, so a later login does not
     * refresh them here; with no user the nickname is blank.
     */
    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, false)

        // 加载用户信息
        binding.avatar.load(AccountManager.userInfo.value?.avatar) {
            transformations(CircleCropTransformation())
        }
        binding.nickname.text = AccountManager.userInfo.value?.nickname ?: ""

        // 初始化各组件
        initBackButton()
        initLists()
        initObservers()

        // 监听微信登录结果
        observeWeChatLogin()
    }

    private fun initBackButton() {
        binding.back.setOnClickListener { finish() }
    }

    private fun initLists() {
        binding.rewardList.adapter = rewardAdapter
        binding.taskList.run {
            isNestedScrollingEnabled = false
            adapter = taskAdapter
        }
    }

    /**
     * Starts three collectors, each running only while the activity is resumed, plus one IO job
     * that runs at once.
     */
    private fun initObservers() {
        // 任务名称滚动
        lifecycleScope.launchWhenResumed {
            getTracker().getWordsState().collect {
                // Each emitted word list gets a new flipper adapter, with every name put into the
                // task_name string, and flipping restarts.
                binding.taskNames.adapter = NoviceAwardDayAdapter2(this@TaskActivity).apply {
                    setItems(it.map { name -> this@TaskActivity.getString(R.string.task_name, name) })
                }
                binding.taskNames.startFlipping()
            }
        }

        // 奖励进度
        lifecycleScope.launchWhenResumed {
            // Collects the coin total of completed tasks for the current reward day; a null total
            // counts as 0.
            NoviceAwardSeedLoader.database.observeCompletedTaskReward(NoviceAwardStore.noviceAwardDay)
                .collect { coins ->
                    val current = binding.progressText.text.toString().toInt()
                    val progressText = binding.progressText
                    val target: Number = coins ?: 0

                    // 更新金币显示动画
                    val textAnimator = ValueAnimator.ofFloat(current.toFloat(), target.toFloat()).setDuration(500L)
                    val format = StringDecoder.decode("", "") +
                        StringDecoder.decode(if (target is Float) "" else "", "") + 'f'
                    textAnimator.interpolator = AccelerateInterpolator()
                    textAnimator.addUpdateListener { animator ->
                        progressText.text = String.format(format, animator.animatedValue)
                    }
                    textAnimator.start()

                    // 更新进度
                    ValueAnimator.ofInt(
                        current,
                        coins ?: 0
                    ).apply {
                        addUpdateListener {
                            // The bar runs linearly over the same 500 ms and takes one tenth of
                            // the coin value by integer division: 350 coins gives progress 35, and
                            // 9 coins gives 0.
                            binding.progressBar.progress = (it.animatedValue as Int) / 10
                        }
                        interpolator = LinearInterpolator()
                        duration = 500L
                        start()
                    }
                }
        }

        // 每日任务
        lifecycleScope.launchWhenResumed {
            NoviceAwardSeedLoader.database.observeDayTasks(NoviceAwardStore.noviceAwardDay)
                .collect { tasks ->
                    // 按天模式分组
                    val groupedTasks = tasks.groupBy { it.day }

                    taskAdapter.updateItems(groupedTasks.entries.toList(), true)
                }
        }

        // 已登录时更新任务进度
        lifecycleScope.launch(Dispatchers.IO) {
            // When already logged in, progress for the current reward day is marked done at once,
            // off the main thread; otherwise that waits for the WeChat login result below.
            if (AccountManager.isLoggedIn()) {
                NoviceAwardSeedLoader.database.markProgressCompleted(
                    NoviceAwardStore.noviceAwardDay,
                    NoviceAwardStore.getDaysSinceStart()
                )
            }
        }

    }

    private fun observeWeChatLogin() {
        // Listens for WeChat login events while the activity is at least created, running the
        // handler on the main thread without posting when already there.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            WeChatLoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: WeChatLoginEvent ->
            WeChatLoginManager.handleLoginResponse(this, event, object : LoginCallback {
                // A confirmed login closes the dialog, shows a toast and makes the same
                // markProgressCompleted call used at startup.
                override fun onConfirm() {
                    dismissSecondaryDialog()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                    lifecycleScope.launch(Dispatchers.IO) {
                        NoviceAwardSeedLoader.database.markProgressCompleted(
                            NoviceAwardStore.noviceAwardDay,
                            NoviceAwardStore.getDaysSinceStart()
                        )
                    }
                }

                // A declined login only closes the dialog and shows a toast; no progress is
                // recorded.
                override fun onDecline() {
                    dismissSecondaryDialog()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                }

                override fun onRetry() {}

                override fun onSkip() {}
            })
        }
    }

    /**
     * The task's JSON fields are copied as strings into an insertion-ordered map for the analytics
     * event.
     */
    override fun onTaskClicked(task: DayTask) {
        val params = LinkedHashMap<String, String>()
        val json = task.asParams()
        for (key in json.keys()) {
            params[key] = json.get(key).toString()
        }
        EventTracker.logEvent(StringDecoder.decode("", ""), params = params)
        // The task is marked received in memory first, so the refresh below shows it before the IO
        // write completes.
        task.taskReceive = true

        lifecycleScope.launch(Dispatchers.IO) {
            NoviceAwardSeedLoader.database.updateTask(task)
        }

        taskAdapter.notifyDataSetChanged()

        // The coin dialog shows the task's full reward, and an ad click event is logged after it.
        CountValueDialog.newInstance(
            task.taskReward
        ).show(supportFragmentManager, StringDecoder.decode("", "")) // 显示金币弹窗

        EventTracker.logEvent(StringIds.Events.AdClick)
    }

    override fun onTaskOverdueChanged(task: DayTask, isOverdue: Boolean) {
        val params = LinkedHashMap<String, String>()
        val json = task.asParams()
        for (key in json.keys()) {
            params[key] = json.get(key).toString()
        }
        EventTracker.logEvent(
            StringDecoder.decode(if (isOverdue) "" else "", ""),
            params = params
        )

        // 1：微信登录任务，2：看广告任务；过期任务一律按广告任务处理
        val taskType = if (isOverdue) 2 else task.taskType
        // Any type other than 1 or 2 does nothing beyond the analytics event.
        when (taskType) {
            1 -> {
                // 启动微信登录流程
                WeChatLoginManager.startWeChatLogin(this)
            }

            2 -> {
                // A hint is shown while the ad loads; both onAdLoaded and onAdFailed call
                // dismissSecondaryDialog.
                showHintResource(StringIds.Hints.AdError)
                AdSlotLoader.getInstance().loadAd(
                    2000,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            dismissSecondaryDialog()
                            // The ad is shown inside rootLayout; only onAdReported changes task
                            // state, while click, close and error do nothing here.
                            adFlyweight.show2(
                                this@TaskActivity, binding.rootLayout,
                                object : AdEventListener {
                                    override fun onAdClicked() {

                                    }

                                    override fun onAdClosed() {

                                    }

                                    override fun onAdReported(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        // The reported identifiers go through the parameter check
                                        // before any progress is counted.
                                        AdParamChecker.checkAdParams(
                                            "", "", uuid,
                                            "", "", adId, "",
                                            "", requestId
                                        )

                                        dismissSecondaryDialog()

                                        // 更新每日任务状态
                                        if (task.dayMode == NoviceAwardStore.noviceAwardDay) {
                                            // On the current reward day, the reward is marked
                                            // claimed when the task, before the increment, is
                                            // within three views of its total: with a total of 10,
                                            // a count of 7, 8 or 9 qualifies and 6 does not.
                                            if (task.taskProgressCurrent >= task.taskProgressTotal - 3) {
                                                NoviceAwardStore.markRewardClaimed()
                                            }
                                        }
                                        // The increment comes after that check; reaching the total
                                        // logs the finish event, and every other view logs the
                                        // next event.
                                        task.taskProgressCurrent++

                                        if (task.taskProgressCurrent == task.taskProgressTotal) {
                                            EventTracker.logEvent(StringIds.Events.AdFinish)
                                        } else EventTracker.logEvent(StringIds.Events.AdNext)

                                        // The new count is saved on IO while the list refreshes
                                        // from the in-memory task.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            NoviceAwardSeedLoader.database.updateTask(task)
                                        }
                                        taskAdapter.notifyDataSetChanged()

                                        // The result dialog gets the views still left after this
                                        // one, plus the reward: total 10 with current 10 gives 0
                                        // left.
                                        RewardResultDialog.newInstance(
                                            task.taskProgressTotal - task.taskProgressCurrent,
                                            task.taskReward
                                        ).show(supportFragmentManager, StringDecoder.decode("", ""))
                                    }

                                    override fun onAdError(adError: ApiError) {
                                    }
                                }
                            )
                        }

                        // A failed load closes the pending dialog and shows a toast, and the task
                        // is left unchanged.
                        override fun onAdFailed() {
                            dismissSecondaryDialog()
                            ToastUtils.report("", "", ToastStyle.DEFAULT)
                        }
                    },
                    scope = lifecycleScope
                )
            }

            else -> {}
        }
    }
}
