/*
 * Shows a full-screen, undimmed coin reward dialog, started through the companion's launch with a
 * coin count, a request for the double option, a task position and a first-loading flag.
 * setupViews reads those extras and draws the amount. Outside first-loading mode it also fills a
 * banner slot. It subscribes to TaskRewardInfo events, each of which reopens the dialog with the
 * added reward. Tapping the double button, or entering first-loading mode, loads a second ad with
 * this activity as the AdLoadListener. A reported impression submits the task to TaskStore, and a
 * load or render failure falls back through handleDismiss. Closing paths go through finish, which
 * may post a Coins event and schedule a PopupNotice.
 */
package NorsaLin

import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import FentaZa.AdEvent
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds
import app.adapters.StringResourceViewModel
import app.util2.StringDecoder
import databinding.AdEventBuilder
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import logging.AppLogger
import app.util.AppUtils
import app.task.Coins
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import views.ActivityUtils
import app.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class CoinRewardActivity :
    BaseHintActivity(),
    View.OnClickListener,
    AdLoadListener {
    companion object Launcher {
        /**
         * Minimum coin count for both the double option and the formatted amount; setupViews and
         * updateUi compare with >=, so exactly 100 qualifies.
         */
        const val COIN_THRESHOLD = 100

        /**
         * Extra keys written by launch and read back in setupViews; both sides use these same
         * fields, so the hand-off only works while they stay shared.
         */
        @JvmField
        val EXTRA_DOUBLE_REWARD = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_COINS = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TASK_POSITION = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FIRST_LOADING = StringDecoder.decode("", "")

        /**
         * 启动奖励弹窗 Activity，并附带金币数和双倍状态。
         *
         * @param context     上下文
         * @param needDouble  初始是否显示双倍按钮
         * @param coins       本次获得的金币数
         * @param taskPosition 任务位置
         * @param isFirstLoading 是否为首次加载
         */
        fun launch(
            context: Context?,
            needDouble: Boolean,
            coins: Int,
            taskPosition: String,
            isFirstLoading: Boolean = false
        ) {
            // A null context drops the launch quietly instead of throwing.
            if (context == null) {
                return
            }
            val intent = Intent(context, CoinRewardActivity::class.java)
            // Starting an activity from a non-Activity context, such as an Application, requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_COINS, coins)
            intent.putExtra(EXTRA_DOUBLE_REWARD, needDouble)
            intent.putExtra(EXTRA_TASK_POSITION, taskPosition)
            intent.putExtra(EXTRA_FIRST_LOADING, isFirstLoading)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }


    /**
     * Returned by getTracker as this screen's tracker.
     */
    private val viewModel: StringResourceViewModel by viewModels()

    /**
     * Inflated once on first access and shared by setupViews, updateUi and the ad callbacks;
     * onClick matches the clicked view by equality against these same binding views.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdEventBuilder.inflate(layoutInflater)
    }

    //是否可领取双倍奖励
    private var doubleReward = false

    //金币数量
    private var coins = 0

    private var taskPosition: String = ""

    /**
     * In first-loading mode the ad plays at once from updateUi and the banner is skipped.
     * Dismissal finishes instead of downgrading, and finish posts neither coins nor the notice.
     */
    private var firstLoading = false
    /**
     * closeClicked and doubleRequested guard requestDoubleReward: the first turns it into a plain
     * close, and the second stops repeated taps from loading again.
     */
    private var closeClicked = false
    private var doubleRequested = false

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getTracker(): StringResourceViewModel {
        return viewModel
    }

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        window.setDimAmount(0f)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val intent = intent
        doubleReward = intent?.getBooleanExtra(EXTRA_DOUBLE_REWARD, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringDecoder.decode("", "")
        firstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false
        // Example: with needDouble true and coins 80, doubleReward becomes false and the button
        // shows the confirm text; with coins 150 it stays true.
        if (doubleReward) {
            // 金币不足100时双倍功能不可用
            doubleReward = coins >= COIN_THRESHOLD
        }

        binding.closeButton.setOnClickListener(this)
        binding.doubleButton.setOnClickListener(this)
        updateUi(doubleReward)
        //请求展示广告
        if (!firstLoading) {
            // The banner is revealed on load and hidden again on a render error or once reported.
            // A failed load leaves the container untouched.
            AdManager.getInstance().loadAd(
                1040,
                AppUtils.getScreenWidth(this),
                resources.getDimension(ResourceIds.DimenIds.adHeight).toInt(),
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        ViewUtils.showView(binding.adContainer)
                        adFlyweight.show2(
                            this@CoinRewardActivity,
                            binding.adContainer,
                            object : AdEventListener {
                                override fun onAdShown() {
                                }

                                override fun onAdError(adError: ApiError) {
                                    ViewUtils.hideView(binding.adContainer)
                                }

                                override fun onAdClicked() {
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
                                    AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                                    ViewUtils.hideView(binding.adContainer)
                                }
                            })
                    }

                    override fun onAdFailed() {
                    }
                },
                lifecycleScope
            )
        }


        // Listens while at least STARTED for TaskRewardInfo. Each event waits until resumed,
        // pauses 600 ms, adds the task reward to coins, reopens this dialog with the new total,
        // and then finishes this instance. The double option is kept only in first-loading mode.
        // Example: coins 120 plus taskReward 60 launch a dialog showing 180.
        val eventBus = EventBusProvider.get(EventBus::class.java)
        eventBus.observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskRewardInfo ->
            lifecycleScope.launchWhenResumed {
                delay(600)
                coins += taskCompletedMessage.taskReward
                if (firstLoading) {
                    launch(
                        context = this@CoinRewardActivity,
                        needDouble = true,
                        coins,
                        StringDecoder.decode("", "")
                    )
                }else{
                    launch(
                        context = this@CoinRewardActivity,
                        needDouble = false,
                        coins,
                        StringDecoder.decode("", "")
                    )
                }

                finish()
            }
        }

    }

    /**
     * Fallback when the double-reward ad fails to load or render. In normal mode the dialog stays
     * open with the double option dropped, so the button becomes confirm. In first-loading mode it
     * closes.
     */
    private fun handleDismiss() {
        dismissSecondaryDialog()
        if (!firstLoading) {
            AppLogger.log(StringDecoder.decode("", ""))
            doubleReward = false
            updateUi(doubleReward)
        } else {
            AppLogger.log(StringDecoder.decode("", ""))
            finish()
        }
    }

    /**
     * 触发广告并在加载成功后更新状态。
     */
    private fun requestDoubleReward() {
        // Once close was tapped, any request just ends the dialog instead of starting an ad.
        if (closeClicked) {
            finish()
            return
        }
        if (doubleRequested) {
            return
        }
        // Set before loading so that taps during the load return early. Nothing here clears it, so
        // at most one double-reward load starts per dialog.
        doubleRequested = true
        showHint(StringDecoder.decode("", ""))
        AdManager.getInstance().loadAd(2000, listener = this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // closeClicked is recorded before finish so that a later double request cannot start
            // an ad.
            binding.closeButton -> {
                closeClicked = true
                finish()
            }

            binding.doubleButton -> {
                // Without the double option, the same button acts as confirm and closes.
                if (doubleReward) {
                    requestDoubleReward()
                } else {
                    finish()
                }
            }

            else -> {}
        }
    }

    override fun getViewBinding(): AdEventBuilder {
        return binding
    }

    // 调整弹窗的 UI 元素与按钮文案。
    @SuppressLint("SetTextI18n")
    private fun updateUi(needDouble: Boolean) {
        // Stores the flag so that onClick and finish see the same state as the button text.
        doubleReward = needDouble
        if (firstLoading) {
            // isInvisible hides the loading view but keeps its layout space.
            binding.loadingView.isInvisible = true
        }

        // Amounts of 100 or more go through the format string with coins divided by 10000 as a
        // float, so 2500 gives 0.25. Smaller amounts use a fixed decoded text.
        val coinsTextValue = if (coins >= COIN_THRESHOLD) {
            String.format(
                StringDecoder.decode("", ""),
                coins.toFloat() / 10000
            )
        } else {
            StringDecoder.decode("", "")
        }


        // Enlarges the text before the first space to 25 dp, where the true flag means
        // device-independent units; the chosen text is therefore expected to contain a space.
        val spannableTextvalue = SpannableString(coinsTextValue)
        spannableTextvalue.setSpan(
            AbsoluteSizeSpan(25, true),
            0, coinsTextValue.indexOf(" "),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.coinsText.text = spannableTextvalue

        if (doubleReward) {
            binding.doubleButton.setText(ResourceIds.StringIds.doubleRewardText)
        } else {
            binding.doubleButton.setText(ResourceIds.StringIds.confirmText)
        }
        // In first-loading mode the reward ad starts right away, with no tap, and uses this
        // activity as listener. handleDismiss skips updateUi in this mode, so a failure does not
        // start another load.
        if (firstLoading) {
            showHint(StringDecoder.decode("", ""))
            AdManager.getInstance().loadAd(2000, listener = this)
        }
    }

    /**
     * A load failure of the double-reward ad shares the dismissal fallback with render errors.
     */
    override fun onAdFailed() {
        this@CoinRewardActivity.handleDismiss()
    }

    /**
     * Renders the double-reward ad into adLayout, which is separate from the banner's adContainer.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        adFlyweight.show2(
            this@CoinRewardActivity, binding.adLayout,
            object : AdEventListener {
                override fun onAdShown() {
                }

                override fun onAdClicked() {
                }

                override fun onAdError(adError: ApiError) {
                    handleDismiss()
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
                    // On a reported impression, the task position and ad details go to
                    // TaskStore.submitTask, and the dialog stays open.
                    AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                    showHint(StringDecoder.decode("", ""))
                    TaskStore.submitTask(
                        taskPosition,
                        AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                }
            })
    }

    override fun finish() {
        // Coins are posted only when the double option is off, the amount is positive and the mode
        // is not first-loading. For example, coins 150 with doubleReward still true post nothing.
        if (!doubleReward && coins > 0 && !firstLoading) {
            EventBusProvider.get(EventBus::class.java).post(Coins::class.java.name, Coins(coins), 0L)
        }
        super.finish()
        // The notice is posted 200 ms later on the main looper, after super.finish. It uses the
        // same conditions minus the coin check, so it also appears with zero coins.
        if (!doubleReward && !firstLoading) {
            Handler(Looper.getMainLooper()).postDelayed({
                PopupNotice.showCurrent(
                    ResourceIds.DrawableIds.noticeBackground,
                    ResourceIds.DrawableIds.noticeIcon,
                    ResourceIds.StringIds.noticeTitle,
                    ResourceIds.StringIds.noticeMessage,
                    null
                )
            }, 200)
        }
    }


}
