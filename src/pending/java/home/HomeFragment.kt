/*
 * Runs the home screen: a list of items, four shortcut buttons, an optional reward entry and a
 * timed walkthrough overlay, with every tap routed to an activity. Settings read in initViews
 * decide whether the reward dialog opens by itself after two seconds or the guide appears after
 * half a second. The reward path runs from RewardDialog's listener to the loading dialog and then
 * to showRewardAd, which loads slot 1020, closes the loading dialog once the ad loads or fails,
 * and records the reward. After an error, a failed load or a close, it falls back to showGuide.
 * The flags isClicked and isGuideDismissed are shared between click handlers and delayed callbacks
 * so that neither path repeats the other's work.
 */
package home

import app.ads.AdInstance as AdFlyweight
import adcore.AdReporter
import adcore.AdShowListener
import aderror.AdError
import ads.AdLoadCallback
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.StringResourceViewModel as BaseViewModel
import base.DialogActionListener
import app.adapters.ForegroundActivityTracker
import base.OnItemClickListener
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import config.AdStatus
import config.AppSettings
import app.util2.StringDecoder as StringCipher
import data.HomeItem
import data.HomeItems
import databinding.FragmentHomeBinding
import databinding.LayoutGuideBinding
import dialog.LoadingDialog
import dialog.RewardDialog
import feature.FeatureActivity
import guide.GuideComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loader.ResourceLoader
import user.UserManager
import util.CountdownHelper
import app.util.ViewUtils

class HomeFragment :
    BaseBindingFragment<FragmentHomeBinding>() {
    val viewModel by viewModels<BaseViewModel>()
    /**
     * Set by a tap on the reward entry and read by the delayed coroutine in initViews, so the
     * dialog is not opened a second time automatically.
     */
    private var isClicked = false
    val adapter by lazy { HomeItemAdapter(requireActivity()) }
    private var guideView: Guide? = null
    /**
     * Set when the guide closes; the countdown's finish callback checks it so a guide already
     * closed by a tap is not dismissed again. Nothing in this class resets it.
     */
    private var isGuideDismissed = false
    /**
     * Lazy, so showDialog shows the same LoadingDialog instance that showRewardAd's callbacks
     * later dismiss.
     */
    val dialogFragment by lazy {
        LoadingDialog().apply {
            arguments = Bundle().apply {
                putString(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
            }
        }
    }

    override fun getScreenName(): String = StringCipher.decrypt("", "")

    override fun initViews() {
        // The reward entry shows only when the sound setting is on; the coroutine below uses the
        // same check to decide on the automatic dialog.
        if (AppSettings.isSoundEnabled()) ViewUtils.showView(binding.rewardEntry)
        binding.recyclerView.adapter = adapter
        adapter.addItems(HomeItems.defaultItems())
        adapter.clickListener = object : OnItemClickListener<HomeItem>() {
            override fun accept(t: HomeItem) {
                // Type 1 opens FeatureActivity and type 15 goes through openPage. Any other type
                // is passed as is, so an item of type 3 calls ItemActivity.start(context, 3).
                when (t.type) {
                    1 -> FeatureActivity.start(requireContext())
                    15 -> openPage(15)
                    else -> ItemActivity.start(requireContext(), t.type)
                }
            }
        }
        binding.rewardEntry.setOnClickListener {
            // Set before showDialog so that the pending two-second coroutine skips its own
            // showDialog call.
            isClicked = true
            ViewUtils.hideView(it)
            showDialog()
        }

        // Either opens the reward dialog automatically or shows the guide, depending on the settings
        lifecycleScope.launch {
            // With sound on, it waits 2000 ms and opens the dialog unless the entry was tapped.
            // With sound off and vibration on, it shows the guide after 500 ms. With both off,
            // nothing happens. lifecycleScope cancels the delays when the lifecycle ends.
            if (!AppSettings.isSoundEnabled()) {
                if (AppSettings.isVibrationEnabled()) {
                    delay(500)
                    showGuide()
                }
            } else {
                delay(2000)
                if (!isClicked) showDialog()
            }
        }
        binding.btn1.setOnClickListener {
            openPage(11)
        }
        binding.btn2.setOnClickListener {
            openPage(12)
        }
        binding.btn3.setOnClickListener {
            openPage(13)
        }
        binding.btn4.setOnClickListener {
            openPage(14)
        }
        AdManager.getInstance().requestAd(2000)
    }

    /**
     * Called only from onActivityResult when the result code is 1000. It shows the slot-1020 ad
     * inside adContainer and reports the close, with no reward handling.
     */
    fun loadAd() {
        AdManager.getInstance().loadAd(slotId = 1020, listener = object : AdLoadCallback() {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager.getInstance().requestAd(1020)
                adFlyweight.show2(requireActivity(), binding.adContainer, object : AdShowListener {
                    override fun onAdShow() {}

                    override fun onReward() {}

                    override fun onAdError(adError: AdError) {}

                    override fun onAdClose(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        // Only uuid, adId and requestId come from the close callback; every other
                        // argument is an empty string.
                        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                    }
                })
            }

            override fun onAdFailed() {}
        }, scope = lifecycleScope)
    }

    fun showDialog() {
        RewardDialog().apply {
            dismissListener = object : DialogActionListener() {
                // When RewardDialog calls attach, the loading dialog goes up first, and
                // showRewardAd's callbacks are then responsible for taking it down.
                override fun attach(fa: FragmentActivity) {
                    dialogFragment.show(requireActivity().supportFragmentManager, StringCipher.decrypt("", ""))
                    showRewardAd()
                }
            }
            show(requireActivity().supportFragmentManager, StringCipher.decrypt("", ""))
        }
    }

    fun showGuide() {
        // It highlights btn1 with corner radius 20 and padding 10. The result is stored in
        // guideView so the countdown and tap handlers can dismiss it.
        guideView = GuideBuilder().setTargetView(binding.btn1)
            .setAlpha(216)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .AA4211aaaaa(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                // Every way of closing the guide, whether a tap or the countdown ending, leads to
                // openPage(11), the same page btn1 opens.
                override fun onDismiss() {
                    isGuideDismissed = true
                    openPage(11)
                }
            })
            .addComponent(object : GuideComponent {
                override fun getLayoutRes(): Int = 4

                override fun createView(inflater: LayoutInflater): View {
                    val guideBinding = LayoutGuideBinding.inflate(inflater)
                    // It counts from 4 and rewrites the label on each tick as the decoded prefix,
                    // the count and ")". When it finishes, it dismisses the guide unless it has
                    // already been dismissed.
                    CountdownHelper.startCountdown(
                        4,
                        scope = lifecycleScope,
                        progress = {
                            guideBinding.text.text = StringCipher.decrypt("", "") + it + ")"
                        },
                        finishCallback = {
                            if (!isGuideDismissed) guideView?.dismiss()
                        }
                    )
                    // A tap closes the guide early, which runs onDismiss and so opens page 11.
                    guideBinding.guideContainer.setOnClickListener {
                        guideView?.dismiss()
                    }
                    return guideBinding.guideContainer
                }

                override fun getHeight(): Int = 32

                override fun getXOffset(): Int = 0

                override fun getYOffset(): Int = 0
            }).createGuide()
        guideView?.show(requireActivity())
    }

    fun showRewardAd() {
        // The entry is hidden before the VIP check, so it disappears whether or not an ad follows.
        ViewUtils.hideView(binding.rewardEntry)
        ResourceLoader.instance().load()
        // VIP users skip the ad entirely; the else branch only takes down the loading dialog that
        // showDialog opened.
        if (!UserManager.isVip()) {
            EventTracker.logImpression(getScreenName() + StringCipher.decrypt("", ""))
            AdManager.getInstance().loadAd(slotId = 1020, listener = object : AdLoadCallback() {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // dismissAllowingStateLoss lets the dialog close even if this callback arrives
                    // after the activity's state has been saved.
                    dialogFragment.dismissAllowingStateLoss()
                    EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                    // The ad is shown on the current foreground activity, not requireActivity. If
                    // there is none, no ad appears, although the loading dialog is already gone.
                    ForegroundActivityTracker.getInstance().currentActivity?.let {
                        adFlyweight.show2(it, binding.adContainer, object : AdShowListener {
                            override fun onAdShow() {
                                EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                            }

                            // A reward records the event, adds 1 to the reward count, sets
                            // AdStatus.isRewarded, shows a notifier with value 1 and calls
                            // requestAd(1020).
                            override fun onReward() {
                                AppSettings.recordReward()
                                AppSettings.addRewardCount(1)
                                AdStatus.isRewarded = true
                                EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                                ForegroundActivityTracker.getInstance().currentActivity?.let { activity ->
                                    RewardNotifier.show(activity, 1)
                                }
                                AdManager.getInstance().requestAd(1020)
                            }

                            // An ad that fails to show ends the same way as a close or a failed
                            // load: it logs the event and falls back to the guide.
                            override fun onAdError(adError: AdError) {
                                EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                                showGuide()
                            }

                            override fun onAdClose(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                // Cleared on close, so isRewarded is true only from onReward until
                                // the ad closes.
                                AdStatus.isRewarded = false
                                EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                                showGuide()
                            }
                        })
                    }
                }

                // The loading dialog is dismissed on this path too, so it never stays up after a
                // failed load.
                override fun onAdFailed() {
                    dialogFragment.dismissAllowingStateLoss()
                    EventTracker.logClick(getScreenName() + StringCipher.decrypt("", ""))
                    showGuide()
                }
            }, scope = lifecycleScope)
        } else {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    fun openPage(type: Int) {
        PageActivity.start(requireActivity(), type)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked; any request code with result 1000 triggers loadAd.
        if (resultCode == 1000) loadAd()
    }
}
