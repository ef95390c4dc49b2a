package NorsaLin

import app.R
import app.style.ToastStyle
import viewmodel.WalletViewModel
import ad.timeout.AdManager
import ad.timeout.AdLoadListener
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import FentaZa.AdEvent
import app.velravik.HintToast
import coindialog.DialogHelper
import app.errors.ApiError
import app.util.ToastUtils
import eventbus.EventBus
import eventbus.EventBusProvider
import app.util2.StringDecoder
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import widget.TextAnimations.UpdateListener

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

/**
 * 钱包弹窗：
 * - 显示金币数，数值变化时以动画刷新；
 * - 展示提现列表与广告视图；
 * - 处理任务奖励的飞行动画与金币弹窗。
 */
class WalletDialogFragment : DialogFragment(), navigation.BottomNavigationHost {

    private lateinit var binding: DialogWalletBinding
    private val viewModel: WalletViewModel by lazy { WalletViewModel() }
    /** 奖励弹窗，首次使用时创建。 */
    val rewardDialog: RewardSlideDialog by lazy(LazyThreadSafetyMode.NONE) {
        RewardSlideDialog()
    }
    private var hostDismissCallback: (() -> Unit)? = null

    private val adapter = WithdrawAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AnimationDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupList()
        setupListeners()
        collectState()
        prefetchAd()
    }

    override fun onDestroyView() {
        binding.adContainer.removeAllViews()
        binding.withdrawList.adapter = null
        super.onDestroyView()
    }

    /** 初始化对话框尺寸与背景。 */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val size = screenWidth(requireActivity())
            it.setLayout(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun setHostDismissCallback(callback: (() -> Unit)?) {
        hostDismissCallback = callback
    }

    /** 统一处理点击事件。 */
    private fun setupListeners() {
        binding.icClose.setOnDebouncedClickListener { animateHostDismiss() }
        binding.goIcon.setOnClickListener { openWithdrawList() }
        binding.centerTitle.setOnClickListener { openWithdrawList() }
        binding.rightTitle.setOnClickListener { openWithdrawList() }
    }

    /** 将提现列表绑定到 RecyclerView。 */
    private fun setupList() {
        binding.withdrawList.layoutManager = LinearLayoutManager(requireContext())
        binding.withdrawList.adapter = adapter
        adapter.setOnItemClickListener { item, _ ->
            onWithdrawItem(item)
        }
    }

    /** 订阅 viewModel 数据流：金币 + 任务列表。 */
    private fun collectState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 金币动画：首次直接赋值，之后使用 ValueAnimator。
                launch {
                    viewModel.totalCoins.collect { coins ->
                        val currentText = binding.coinText.text
                        if (currentText.isEmpty()) {
                            binding.coinText.text = (coins / TaskStore.serverManager.rate).toString()
                        } else {
                            val textView = binding.coinText
                            val shownText = textView.text.toString()
                            val oldText = if (shownText.contains(StringDecoder.decode("", ""))) {
                                shownText.replace(
                                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                                )
                            } else {
                                shownText
                            }
                            ValueAnimator.ofFloat(oldText.toFloat(), (coins / TaskStore.serverManager.rate).toFloat())
                                .setDuration(400).apply {
                                    interpolator = AccelerateInterpolator()
                                    addUpdateListener(UpdateListener(textView, StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""))
                                }.start()
                        }
                    }
                }
                // 任务列表按 weight 排序，并选中首项。
                launch {
                    viewModel.taskList.collect { items ->
                        val sorted = items.sortedWith(compareBy(WithdrawItem::weight))
                        adapter.setItems(sorted, true)
                        if (sorted.isNotEmpty()) {
                            onWithdrawItem(sorted.first())
                        }
                    }
                }
            }
        }
    }

    /** 加载广告。 */
    private fun prefetchAd() {
        AdManager.AdSchedulerLoader.loadAd(AdShowCallback(this))
    }

    /** 选中提现项并刷新标题。 */
    fun onWithdrawItem(item: WithdrawItem) {
        adapter.setIndexSelect(item)
        binding.centerTitle.text = item.title
        binding.rightTitle.text = item.targetText
    }

    private fun openWithdrawList() {
        animateHostDismiss()
    }

    /** 通知宿主关闭弹框。 */
    fun animateHostDismiss() {
        hostDismissCallback?.invoke()
    }

    override fun onTaskCompleted(message: TaskRewardInfo) {
        // 任务位置匹配时播放金币飞行动画。
        lifecycleScope.launch {
            if (message.taskPosition == StringDecoder.decode("", "")) {
                flyCoins(message.taskReward)
            }
        }
        // 显示金币弹窗。
        val coinNum = message.taskReward
        lifecycleScope.launch {
            val coinDialog = DialogHelper.createTaskFragment(coinNum)
            activity?.also { activity ->
                val fm = activity.supportFragmentManager
                coinDialog.show(fm, StringDecoder.decode("", ""))
            }
        }
    }

    private fun flyCoins(amount: Int) {
        val start = IntArray(2)
        binding.coinText.getLocationOnScreen(start)
        TaskStore.manager.startFlyAnimation(
            coinCount = 10,
            itemWidth = 100,
            itemHeight = 100,
            startX = start[0].toFloat(),
            startY = start[1].toFloat(),
            endXMine = (screenWidth(requireContext()) / 2).toFloat(),
            endYMine = screenHeight(requireContext()) / 2f,
            parentView = binding.flyLayer
        )
    }

    fun showHint(message: String) {
        HintToast.show(
            msg = message,
            duration = Toast.LENGTH_LONG,
            textColor = Color.WHITE,
            shadowDx = 0f,
            shadowDy = 0f,
            shadowRadius = 15f,
            shadowColor = Color.GRAY,
            isSound = true,
            isShock = true,
            viewGroup = binding.alphaTxtAd
        )
    }

    companion object {
        fun newInstance(): WalletDialogFragment = WalletDialogFragment()
    }

    /** 广告加载回调：成功后展示广告。 */
    private class AdShowCallback(private val fragment: WalletDialogFragment) : AdLoadListener {
        /** 广告加载成功，立即展示。 */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            fragment.animateHostDismiss()
            adFlyweight.show2(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                AdShowListener(fragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.report(
                "", "", ToastStyle.DEFAULT
            )
            fragment.animateHostDismiss()
        }

        private class AdShowListener(private val fragment: WalletDialogFragment) : AdEventListener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}

            override fun onAdError(adError: ApiError) {
                ToastUtils.report(
                    "", "", ToastStyle.DEFAULT
                )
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
                AdParamChecker.checkAdParams(
                    "", "",
                    uuid, "", "",
                    adId, "", "",
                    requestId
                )
                fragment.animateHostDismiss()
                fragment.showHint(StringDecoder.decode("", ""))
                TaskStore.submitTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val event = AdWatchedEvent()
                EventBusProvider.get(EventBus::class.java).post(AdWatchedEvent::class.java.name, event, 0L)
            }
        }
    }

    /** 广告事件回调：关闭时收起奖励弹窗，上报后按需关闭。 */
    private class DialogAdListener(
        private val fragment: WalletDialogFragment,
        private val dismissDialog: Boolean
    ) : AdEventListener {
        override fun onAdClicked() {}

        override fun onAdClosed() {
            fragment.rewardDialog.dismissAllowingStateLoss()
        }

        override fun onAdError(adError: ApiError) {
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
            AdParamChecker.checkAdParams(
                "", "",
                uuid, "", "",
                adId, "", "",
                requestId
            )
            if (dismissDialog) {
                fragment.openWithdrawList()
            }
        }
    }
}
