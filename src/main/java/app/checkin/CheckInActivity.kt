/*
 * Runs a check-in screen where rewards depend on an ad. A day tap or the sign button calls
 * loadAndShowAd, and only the ad's reported callback runs the reward step, which updates
 * RewardTable counts and redraws the totals through refreshCountdown. On setup, dialogs open one
 * after another through their dismiss listeners, and preference flags decide whether the first two
 * are skipped. Day items and flipper labels come from TrackerViewModel flows. A repeating scale
 * animation pulses the sign button and counter until onDestroy cancels it.
 */
package app.checkin

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import analytics.events.EventTracker
import app.adapters.ActivityAttachListener
import app.adapters.BaseHintActivity
import app.adapters.ResourceIds.ColorIds
import app.adapters.ResourceIds.StringIds
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.databinding.CrosswordConfig
import app.errors.ApiError
import app.flipper.AdContext
import logging.AppLogger
import app.prefs.PreferenceStore as Preferences
import app.style.ToastStyle
import app.util.ToastUtils
import app.util2.StringDecoder
import app.checkin.RewardTable as CheckInManager
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import views.ActivityUtils

class CheckInActivity : BaseHintActivity() {

    /**
     * Inflated on first access; getViewBinding hands this same instance to the base class.
     */
    private val binding by lazy { CrosswordConfig.inflate(layoutInflater) }
    private val viewModel: TrackerViewModel by viewModels()
    /**
     * Created during construction with this activity; its onDayClick is assigned in setupViews
     * before the adapter is attached to the list.
     */
    private val dayAdapter = DayAdapter(this)

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckInActivity::class.java))
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getViewBinding(): CrosswordConfig = binding

    override fun getTracker(): TrackerViewModel = viewModel

    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, Color.parseColor(StringDecoder.decode("", "")), false)

        with(binding) {
            signButton.setOnClickListener { onSignClick(it) }
            rewardButton.setOnClickListener { onRewardClick(it) }
            closeButton.setOnClickListener { onCloseClick(it) }

            // Only days whose state is 1 try to sign; any other state just logs the event. The
            // disable callback runs only after the ad reward, so a day whose ad fails stays
            // tappable.
            dayAdapter.onDayClick = { day ->
                EventTracker.logEvent(StringDecoder.decode("", ""))

                if (day.state == 1) {
                    trySignDay(day.index) { dayAdapter.disableDay(day) }
                }
            }

            recyclerView.adapter = dayAdapter

            // Set once here; refreshCountdown later rewrites signCountView but never
            // remainingDaysView.
            remainingDaysView.text = getString(
                StringIds.remainingDaysText,
                CheckInManager.getRemainingDays().toString()
            )
            signCountView.text = getString(
                StringIds.signCountText,
                CheckInManager.getSignDayCount().toString()
            )
        }

        collectWeekLabels()
        // Starts the first-run dialog chain described at showIntroDialog.
        showIntroDialog()

        startPulseAnimation()

        // The collector is launched before refreshDayStates is called below, and each emitted list
        // is passed to addItems.
        lifecycleScope.launchWhenCreated {
            viewModel.daysFlow.collect { list -> dayAdapter.addItems(list) }
        }

        viewModel.refreshDayStates()
    }

    private var pulseAnimator: ValueAnimator? = null

    private fun startPulseAnimation() {
        // Scales from 1 down to 0.8 and back over 800 ms; since each cycle starts and ends at 1,
        // RESTART repeats without a visible jump.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            setDuration(800)
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.RESTART)
            addUpdateListener { anim ->
                val scale = anim.getAnimatedValue() as Float
                binding.signButton.scaleX = scale
                binding.signButton.scaleY = scale
                binding.signCountView.scaleX = scale
                binding.signCountView.scaleY = scale
            }
            start()
        }
    }

    /**
     * Recomputes every total from stored values, so it can run after any reward or dialog
     * dismissal.
     */
    private fun refreshCountdown() {
        val earned = Preferences.getInstance()
            .getLong(StringDecoder.decode("", ""), 0L)
        // Worked example: earned 2500 gives remaining 7500 and, below, progress 25; if earned
        // exceeds 10000, remaining goes negative and is formatted as is.
        val remaining = 10000L - earned
        val decimal = CheckInManager.formatMoney(remaining) + ""

        // The formatted amount is inserted into the pattern and also passed on its own so
        // buildHighlightedText can colour that substring.
        val strPattern = getString(StringIds.countdownText, decimal)
        binding.countdownView.text = CheckInManager.buildHighlightedText(
            this,
            ColorIds.highlight,
            strPattern,
            decimal
        )
        binding.earnedView.text = CheckInManager.formatMoney(earned)
        // Integer division truncates, so earned 2599 still gives progress 25.
        binding.progressBar.setProgress((earned / 100).toInt())
        val count = CheckInManager.getSignDayCount()
        binding.signCountView.text = getString(
            StringIds.signCountText,
            count.toString()
        )
    }

    private fun collectWeekLabels() {
        lifecycleScope.launchWhenCreated {
            // Each emission builds a fresh AdContext adapter and restarts flipping, replacing the
            // previous labels.
            viewModel.weekLabelsFlow.collect { list ->
                val adapter = AdContext(this@CheckInActivity)
                adapter.setItems(list.map { label ->
                    val random = Random.nextInt(2, 20)
                    getString(StringIds.flipFormat, label, random.toString())
                })
                binding.labelFlipper.adapter = adapter
                binding.labelFlipper.startFlipping()
            }
        }
    }

    /**
     * Kept so toggleCheckInDialog can tell whether its dialog is open; cleared only when that
     * method dismisses it.
     */
    private var checkInDialog: CheckInDialog? = null

    /**
     * On first run, shows a non-cancelable CountdownDialog whose dismissal continues to
     * showTimedDialog; later runs go straight there.
     */
    private fun showIntroDialog() {
        if (!Preferences.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            CountdownDialog().apply {
                isCancelable = false
                dismissListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        showTimedDialog()
                    }
                }
                show(supportFragmentManager, StringDecoder.decode("", ""))
            }

            // The flag is written right after show, not on dismissal, so leaving the screen before
            // dismissing still counts the intro as shown.
            Preferences.getInstance().putBoolean(StringDecoder.decode("", ""), true)

            // The new cycle and daily count reset happen only on this first run.
            CheckInManager.run {
                startNewCycle()
                resetDailyCount()
            }
        } else {
            showTimedDialog()
        }
    }

    /**
     * Same pattern as showIntroDialog with its own flag: TimedDismissFragment shows once, and
     * either way the chain ends in showRewardDialog(true).
     */
    private fun showTimedDialog() {
        if (!Preferences.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            TimedDismissFragment().apply {
                dismissListener = object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        showRewardDialog(true)
                    }
                }
                show(supportFragmentManager, StringDecoder.decode("", ""))
            }

            Preferences.getInstance().putBoolean(StringDecoder.decode("", ""), true)
        } else {
            showRewardDialog(true)
        }
    }

    /**
     * needUpdate true, from the dialog chain, redraws totals on dismiss; the reward button passes
     * nothing, so its dismissal does not refresh. Confirming runs an ad with isSign false, so it
     * is refused when no daily count remains and consumes one on reward.
     */
    private fun showRewardDialog(needUpdate: Boolean = false) {
        ProgressDialogFragment().apply {
            onConfirmAction = {
                loadAndShowAd { refreshAfterSign() }
            }

            dismissListener = object : ActivityAttachListener {
                override fun attach(activity: FragmentActivity) {
                    if (needUpdate) refreshCountdown()
                }
            }

            show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Acts as a toggle: an open dialog is dismissed and dropped; otherwise the held instance, or a
     * new one, is shown with a listener that refreshes totals on dismiss.
     */
    private fun toggleCheckInDialog() {
        // Comparing with true covers both a null holder and a fragment whose dialog does not exist
        // yet.
        val isShowing = checkInDialog?.dialog?.isShowing == true
        if (isShowing) {
            checkInDialog?.dismiss()
            checkInDialog = null
            return
        }

        if (checkInDialog == null) checkInDialog = CheckInDialog()

        checkInDialog?.apply {
            dismissListener = object : ActivityAttachListener {
                override fun attach(activity: FragmentActivity) {
                    refreshCountdown()
                }
            }
            show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Day signing passes false so it does not consume the daily count; the sign button and reward
     * dialog use the default and do.
     */
    private fun refreshAfterSign(minusCnt: Boolean = true) {
        toggleCheckInDialog()
        if (minusCnt) CheckInManager.consumeDailyCount()
        refreshCountdown()
    }

    private fun trySignDay(day: Int, changeUi: () -> Unit) {
        // Days already in the signed set are rejected with a log entry and no ad.
        if (CheckInManager.getSignDayDigits().contains(day)) {
            AppLogger.log(StringDecoder.decode("", ""))
        } else {
            // Called without isSign, so signing a day also needs a remaining daily count.
            loadAndShowAd {
                CheckInManager.incrementSignDays(day)
                refreshAfterSign(false)
                changeUi.invoke()
            }
        }
    }

    /**
     * Two guards stop before any ad: an expired cycle always, and an empty daily count unless
     * isSign is true. Otherwise showPrimaryDialog is called, and that dialog is dismissed when the
     * ad is shown or fails.
     */
    private fun loadAndShowAd(isSign: Boolean = false, onRewarded: () -> Unit) {
        if (CheckInManager.isExpired()) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }
        if (!CheckInManager.hasRemainingCount() && !isSign) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }
        showPrimaryDialog()
        AdSlotLoader.getInstance().loadAd(
            slotId = 2000,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show2(
                        activity = this@CheckInActivity,
                        parentView = binding.scrollView,
                        flyweightShowCallback = object : AdEventListener {
                            override fun onAdClicked() {}

                            // Records the show time under a preference key.
                            override fun onAdShown() {
                                dismissPrimaryDialog()
                                Preferences.getInstance().putLong(
                                    StringDecoder.decode("", ""),
                                    System.currentTimeMillis()
                                )
                            }

                            override fun onAdError(adError: ApiError) {
                                dismissPrimaryDialog()
                                ToastUtils.report("", "", ToastStyle.DEFAULT)
                            }

                            // onRewarded runs only here, after the parameters are checked, so an
                            // ad that is shown but never reported grants nothing.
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
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId
                                )
                                onRewarded()
                            }
                        }
                    )
                }

                // A load failure, like a show error, dismisses the primary dialog and reports a
                // toast without any reward.
                override fun onAdFailed() {
                    dismissPrimaryDialog()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                }
            }
        )
    }

    /**
     * Back never calls super, so leaving by back always goes through confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // After signing today, exit needs confirmation in VideoPromptDialog; otherwise the screen
        // finishes at once.
        if (CheckInManager.hasSignedToday()) {
            VideoPromptDialog().apply {
                confirmAction = { finish() }
                show(supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            finish()
        }
    }

    private fun onSignClick(v: View) {
        EventTracker.logEvent(StringDecoder.decode("", ""))
        loadAndShowAd(isSign = true) { refreshAfterSign() }
    }

    private fun onRewardClick(v: View) = showRewardDialog()

    /**
     * The close button finishes directly, skipping the confirmation that back shows.
     */
    private fun onCloseClick(v: View) = finish()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite repeat so the update listener no longer touches the
        // binding.
        pulseAnimator?.cancel()
    }
}
