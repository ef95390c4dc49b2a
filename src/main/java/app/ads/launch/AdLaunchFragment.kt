/*
 * Base fragment whose initViews wires ad and reward dialogs to events from a shared event bus and
 * chooses a startup dialog or ad from reward and settings state. Each of the four subscriptions
 * runs on the immediate main dispatcher while the fragment is at least STARTED. Each one either
 * navigates onward, loads ad slot 1020 into the binding root, or shows dialogs on the child
 * fragment manager. A resumed-only loop then tracks window focus to pause or resume adListener,
 * with launchedFlag holding the last seen focus. Subclasses must call super.initViews and may
 * override adListener and onEmptyTitle.
 */
package app.ads.launch

import android.content.Intent
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.AdInstance as AdFlyweight
import app.adapters.ActivityAttachListener
import app.adapters.AdHelper
import app.adapters.BaseFragment as BaseViewBindingFragment
import app.velravik.AnimatedItemsDialog
import app.velravik.NoviceAwardStore
import app.velravik.TaskActivity
import app.dialog.NoviceState as NavigateEvent
import NorsaLin.PromoDialogFragment
import NorsaLin.Token
import eventbus.EventBus
import eventbus.EventBusProvider
import NorsaLin.FlagHolder
import app.json.TimeSync
import PelnoMex.RewardPrefs
import app.reward.dialog.BaseBindingFragment
import app.reward.dialog.FirstTaskPlaceholder
import app.reward.dialog.FirstTaskManager as RewardSession
import app.reward.dialog.FirstTaskManager
import app.util.TimeUtils
import app.util2.StringDecoder
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

abstract class AdLaunchFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {


    /**
     * Defaults to null, which makes every pause and resume call in this class a no-op until a
     * subclass overrides it.
     */
    open val adListener: AdContainerView? = null

    /**
     * Last window-focus value acted on by the polling loop; starting at false means the first tick
     * that sees focus calls resume.
     */
    var launchedFlag: Boolean = false

    /**
     * Lazy, so the extra is read on first access in initViews; requireActivity throws if the
     * fragment is detached then, and a missing extra gives null.
     */
    val launchSource: String? by lazy {
        val deepLinks = requireActivity().intent.getStringExtra(StringDecoder.decode("", ""))
        deepLinks
    }


    @CallSuper
    override fun initViews() {
        // Any NavigateEvent triggers navigateToNext; the payload is ignored.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, NavigateEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: NavigateEvent ->
            navigateToNext()
        }
        // Each Token event loads slot 1020; nothing happens on failure.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, Token::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: Token ->
            AdSlotLoader.getInstance().loadAd(
                1020, listener = object :
                    AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        // Issues a new request for slot 1020 as soon as a loaded instance arrives,
                        // before that instance is shown.
                        AdSlotLoader.getInstance().requestAd(1020)
                        lifecycleScope.launchWhenResumed {
                            // The show waits until the fragment is resumed; the cast throws if the
                            // binding root is not a ViewGroup.
                            adFlyweight.show2(requireActivity(), binding.root as ViewGroup, null)
                        }
                    }

                    override fun onAdFailed() {
                    }
                }, scope = lifecycleScope
            )
        }
        // Loads slot 1020 like the Token handler, then decides separately whether to show the
        // primary fragment.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, FlagHolder::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { flag: FlagHolder ->
            AdSlotLoader.getInstance().loadAd(
                1020, listener = object :
                    AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        AdSlotLoader.getInstance().requestAd(1020)
                        lifecycleScope.launchWhenResumed {
                            adFlyweight.show2(requireActivity(), binding.root as ViewGroup, null)
                        }
                    }

                    override fun onAdFailed() {
                    }
                }, scope = lifecycleScope
            )
            // When the ad type matches, the primary fragment appears only if today is not yet
            // signed; otherwise the event's flag alone decides.
            if (AdHelper.getAdType() == StringDecoder.decode("", "")) {
                if (!RewardPrefs.isSignedToday()) {
                    val adFragment = AdHelper.createPrimaryFragment()
                    adFragment.show(childFragmentManager, StringDecoder.decode("", ""))
                }
            } else {
                // String.toBoolean is true only for the text true in any letter case, so any other
                // flag value skips the fragment.
                if (flag.getFlagValue().toBoolean()) {
                    val adFragment = AdHelper.createPrimaryFragment()
                    adFragment.show(childFragmentManager, StringDecoder.decode("", ""))
                }

            }

        }
        // This handler is a timed sequence: an optional novice task fragment, a one-second wait,
        // the guide dialog, a 200 ms wait, then an optional ad load.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this, FirstTaskPlaceholder::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { _: FirstTaskPlaceholder ->
            lifecycleScope.launchWhenResumed {
                // The novice task fragment is skipped when the popup type equals any of the three
                // decoded values.
                if (AdHelper.getPopupType() != StringDecoder.decode("", "")
                    && AdHelper.getPopupType() != StringDecoder.decode("", "")
                    && AdHelper.getPopupType() != StringDecoder.decode("", "")
                ) {
                    val fragment = AdHelper.createNoviceTaskFragment(
                        StringDecoder.decode("", ""), FirstTaskManager.isReady()
                    )
                    fragment.show(childFragmentManager, StringDecoder.decode("", ""))
                }
                delay(1000)
                val guideDialog = AdHelper.createDialog()
                // The reward dialog is shown through the activity's supportFragmentManager from
                // the guide dialog, so guideDialog must still be attached when this callback runs.
                guideDialog.setOnDismissListener(object : ActivityAttachListener {
                    override fun attach(activity: FragmentActivity) {
                        if (AdHelper.getPopupType() == StringDecoder.decode("", "")) {
                            val rewardDialog = AdHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
                            rewardDialog.show(
                                guideDialog.requireActivity().supportFragmentManager,
                                StringDecoder.decode("", "")
                            )
                        }
                    }
                })
                guideDialog.show(childFragmentManager, StringDecoder.decode("", ""))
                // The ad load below starts 200 ms after the guide dialog is shown.
                delay(200)
                if (AdHelper.getPopupType() != StringDecoder.decode("", "")) {
                    AdSlotLoader.getInstance().loadAd(
                        1020, listener = object :
                            AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                AdSlotLoader.getInstance().requestAd(1020)
                                lifecycleScope.launchWhenResumed {
                                    adFlyweight.show2(requireActivity(), binding.root as ViewGroup, null)
                                }
                            }

                            override fun onAdFailed() {
                            }
                        }, scope = lifecycleScope
                    )
                }
            }
        }
        // let only binds FirstTaskManager to it; the block runs once per initViews call.
        FirstTaskManager.let {
            if (!it.isReady()) {
                // Both slots are requested before the novice fragment is shown and slot 1020 is
                // loaded.
                AdSlotLoader.getInstance().requestAd(2000)
                AdSlotLoader.getInstance().requestAd(1020)
                val fragment = AdHelper.createNoviceTaskFragment(
                    StringDecoder.decode("", ""), it.isReady()
                )
                fragment.show(childFragmentManager, StringDecoder.decode("", ""))

                AdSlotLoader.getInstance().loadAd(
                    1020, listener = object :
                        AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            AdSlotLoader.getInstance().requestAd(1020)
                            lifecycleScope.launchWhenResumed {
                                adFlyweight.show2(requireActivity(), binding.root as ViewGroup, null)
                            }
                        }

                        override fun onAdFailed() {

                        }
                    }, scope = lifecycleScope
                )
            }
        }

        // A non-empty launch source hands control to onEmptyTitle and skips the whole ad and
        // dialog chain below.
        if (!launchSource.isNullOrEmpty()) {
            onEmptyTitle()
        } else {
            if (FirstTaskManager.isReady()) {
                AdHelper.attachAd(
                    childFragmentManager, requireActivity(), binding.root as ViewGroup
                )
            } else if (!RewardPrefs.isSignedToday() && AdHelper.getAdType() != StringDecoder.decode(
                    "", ""
                )) {

                val adFragment = AdHelper.createPrimaryFragment()
                adFragment.show(childFragmentManager, StringDecoder.decode("", ""))
            } else {

                // The promo dialog appears only when the stored status equals the server time
                // formatted by TimeUtils.hourFormat; otherwise nothing is shown.
                if (FirstTaskManager.getStatus() == TimeUtils.hourFormat(
                        TimeSync.getServerTime()
                    )
                ) {
                    val adFragment = PromoDialogFragment()
                    adFragment.show(childFragmentManager, StringDecoder.decode("", ""))
                }

            }
        }
        // Poll the window focus every second and pause or resume the ad view when it changes.
        lifecycleScope.launchWhenResumed {
            // The first focus check happens one second after the fragment resumes.
            delay(1000)
            // The loop suspends while the fragment is not resumed and ends when lifecycleScope is
            // cancelled.
            while (true) {
                // A detached fragment counts as unfocused and leads to pause.
                val hasWindowFocus = activity?.hasWindowFocus() ?: false
                // Acts only on a change. For example, ticks of false, true, true give one resume,
                // and launchedFlag becomes true after the second tick.
                if (launchedFlag != hasWindowFocus) {
                    if (hasWindowFocus) {
                        adListener?.resume()
                    } else {
                        adListener?.pause()
                    }
                    launchedFlag = hasWindowFocus

                }
                delay(1000)
            }
        }
    }

    /**
     * Hook run in place of the startup ad and dialog chain when launchSource is non-empty; it does
     * nothing by default.
     */
    open fun onEmptyTitle() {}

    fun navigateToNext() {
        // With a start day recorded, this opens TaskActivity; otherwise it adds
        // AnimatedItemsDialog to the activity's fragment manager.
        if (NoviceAwardStore.hasStartDay()) {
            requireActivity().startActivity(
                Intent(
                    context, TaskActivity::class.java
                )
            )
        } else {
            requireActivity().supportFragmentManager.beginTransaction()
                .add(AnimatedItemsDialog(), StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses without updating launchedFlag, so the polling loop's view of focus is unchanged.
        adListener?.pause()
    }

    override fun onResume() {
        super.onResume()
        // An inactive reward session skips the child refresh.
        if (RewardSession.isSessionActive().not()) {
            return
        }
        // For either matching variant, the tagged child is re-initialised only if it exists and is
        // a BaseBindingFragment.
        if (AdHelper.getVariant() == StringDecoder.decode("", "") || AdHelper.getVariant() == StringDecoder.decode("", "")) {
            var fragment =
                childFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            if (fragment != null && fragment is BaseBindingFragment<*>) {
                fragment.initViews()
            }
        }

    }
}
