/*
 * Shows a daily sign-in dialog with a four-column grid of days, a sign-in button, a count of
 * signed days and a native ad in loadingView. onViewReady sets up the grid and button from
 * RewardPrefs, listens for TaskRewardInfo events and starts the native ad load. A tap while not
 * yet signed disables the button and loads a reward ad. Once that ad reports, the ad event goes to
 * TaskStore and the stored day count is raised and redrawn. A matching TaskRewardInfo event later
 * closes the dialog and opens RewardResultDialog with its reward.
 */
package dailyreward

import FentaZa.AdEvent
import app.errors.ApiError
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import databinding.DailyRewardDialogBinding as RewardDialogBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import logging.AppLogger
import app.taskreward.TaskRewardInfo
import app.util2.StringDecoder
import app.task.TaskStore
import app.util.AppUtils
import app.velravik.RewardResultDialog
import PelnoMex.DayRewardAdapter
import PelnoMex.RewardPrefs
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class DailyRewardDialogFragment : BaseBindingDialogFragment<RewardDialogBinding>() {

    /**
     * Created on first use, so it must not be touched before the fragment has a context, because
     * requireContext would throw.
     */
    private val adapter by lazy { DayRewardAdapter(requireContext()) }
    private val layoutManager by lazy {
        GridLayoutManager(requireContext(), 4)
    }

    /**
     * Read from RewardPrefs once, on first access. bumpRewardCount does not refresh it, so the
     * button's image and listener keep the state they had when the view was built.
     */
    private val featureEnabled by lazy {
        RewardPrefs.isSignedToday()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    companion object {
        @JvmStatic
        fun newInstance(): DailyRewardDialogFragment {
            return DailyRewardDialogFragment()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        dialog?.window?.setType(98)
        // Of the four columns, position 6 takes two and every other position takes one. So
        // positions 0–3 fill the first row and 4, 5 and 6 fill the second (1+1+2).
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 第7个参数（索引为6）占两列
                if (position == 6) {
                    return 2
                }
                return 1
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.closeButton.setOnClickListener { dismiss() }

        // When already signed, the listener is removed so taps do nothing.
        if (featureEnabled) {
            binding.actionButton.setImageResource(ResourceIds.DrawableIds.btn_signed_today)
            binding.actionButton.setOnClickListener(null)
        } else {
            binding.actionButton.setImageResource(ResourceIds.DrawableIds.btn_sign_in)
            binding.actionButton.setOnClickListener { view ->
                if (view.isClickable) {
                    requestReward()
                }
            }
        }

        // The grid highlight and the label both come from the same stored count, with decoded text
        // placed before and after the number.
        val currentDays = RewardPrefs.getSignDays()
        adapter.setSelectedDay(currentDays)
        binding.signCountText.text = StringDecoder.decode("", "") + currentDays + StringDecoder.decode("", "")

        // Events are delivered on the main thread only while this fragment is at least STARTED.
        // The handler acts only when the event's taskPosition equals the decoded key.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskRewardInfo ->
            if (taskCompletedMessage.taskPosition == StringDecoder.decode("", "")) {
                AppLogger.log(StringDecoder.decode("", ""))
                // 延迟 2 秒后关闭弹窗
                lifecycleScope.launch {
                    // The two-second wait runs in lifecycleScope. dismissAllowingStateLoss avoids
                    // a failure if the state has already been saved, and the result dialog is
                    // shown on the parent manager after this one closes.
                    delay(2000)  // 2秒延迟
                    dismissAllowingStateLoss()
                    // 关闭弹窗后，在页面展示领取成功的弹窗
                    showRewardResult(taskCompletedMessage.taskReward)
                }
            }
        }

        loadAdSlot()
    }

    private fun showRewardResult(reward: Int) {
        // 展示领取成功的弹窗
        val resultDialog = RewardResultDialog.newInstance(0, reward)
        resultDialog.show(parentFragmentManager, StringDecoder.decode("", ""))
    }

    private fun requestReward() {
        if (featureEnabled) {
            AppLogger.log(StringDecoder.decode("", ""))
        } else {
            // isClickable is disabled here and set back to true only by the reward ad's onAdError.
            binding.actionButton.isClickable = false
            loadRewardAd {
                bumpRewardCount()
            }
        }
    }

    /**
     * Returns false when the activity is gone or this fragment is being removed or detached. The
     * ad callbacks call it before they touch requireActivity or binding.
     */
    private fun checkAlive(): Boolean {
        if (AppUtils.isActivityGone(activity)) {
            return false
        }
        if (isRemoving || isDetached) {
            return false
        }
        return true
    }

    /**
     * 加载 1041 广告位，加载成功后展示在 loadingView 中
     */
    private fun loadAdSlot() {
        val adLoadListener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                // These are the same checks as checkAlive, written out inline.
                if (AppUtils.isActivityGone(requireActivity())) {
                    return
                }
                if (isDetached || isRemoving) {
                    return
                }
                // loadingView is made visible before show2 and hidden again on an ad error or once
                // the ad reports.
                ViewUtils.showView(binding.loadingView)
                adFlyweight.show2(requireActivity(), binding.loadingView, object: AdEventListener {
                    override fun onAdError(adError: ApiError) {
                        ViewUtils.hideView(binding.loadingView)
                    }

                    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                        ViewUtils.hideView(binding.loadingView)
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdClicked() {
                    }
                })
            }

            override fun onAdFailed() {
            }
        }

        val slotId = 1041
        // The dimension is truncated to an Int for the width, and the next argument is 0.
        val width = resources.getDimension(ResourceIds.DimenIds.native_ad_width)
        AdSlotLoader.getInstance().loadAd(
            slotId,
            width.toInt(),
            0,
            adLoadListener,
            lifecycleScope)
    }

    /**
     * The callback runs in two cases: after onAdReported when the fragment is still alive, and
     * when the load fails. onAdError only makes the button clickable again.
     */
    private fun loadRewardAd(onFailure: () -> Unit) {
        requestHostCancel()

        val adErrorListener = object : AdEventListener {
            override fun onAdError(adError: ApiError) {
                binding.actionButton.isClickable = true
            }

            override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                // The ad event is submitted before the liveness check, so it is recorded even when
                // the dialog is already gone.
                TaskStore.submitTask(
                    StringDecoder.decode("", ""),
                    AdEvent(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )
                // 检查activity是否存活
                if (!checkAlive()) return

                onFailure()
            }
            override fun onAdClosed() {
            }

            override fun onAdClicked() {
            }
        }
        val adLoadListener = object: AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                // requestHostDismiss is scheduled 300 ms later, before the liveness check, in both
                // the loaded and the failed paths.
                lifecycleScope.launch {
                    delay(300)
                    requestHostDismiss()
                }

                // 检查activity是否存活
                if (!checkAlive()) return

                // 由广告去显示
                adFlyweight.show2(requireActivity(), binding.adContainer, adErrorListener)
            }

            override fun onAdFailed() {
                lifecycleScope.launch {
                    delay(300)
                    requestHostDismiss()
                }

                // 检查activity是否存活
                if (!checkAlive()) return

                onFailure()
            }
        }
        val slotId = 2000
        // Only the slot, listener and scope are given, so every other loadAd parameter keeps its
        // default.
        AdSlotLoader.getInstance().loadAd(
            slotId,
            listener = adLoadListener,
            scope = lifecycleScope)
    }

    private fun bumpRewardCount() {
        // For example, a stored 3 becomes 4 and is written back. Then the daily state is cleared,
        // the grid highlights day 4 and the label shows 4.
        val days = RewardPrefs.getSignDays() + 1
        RewardPrefs.setSignDays(days)
        RewardPrefs.clearDailyState()
        adapter.setSelectedDay(days)
        binding.signCountText.text = StringDecoder.decode("", "") + days + StringDecoder.decode("", "")
    }
}
