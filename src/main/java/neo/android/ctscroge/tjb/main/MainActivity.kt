/*
 * The activity hosts the app's main tabbed screen: a ViewPager2 fed by a TabsPagerAdapter whose
 * items come from TabsViewModel, linked to a TabLayout whose custom tab views are redrawn on every
 * selection change. Selecting a tab calls ContentView.show for certain function names and, on
 * alternate selections, requests or shows an ad through AdSlotLoader. FunctionName events from the
 * event bus switch to the matching tab or open another screen, and shortcut callbacks log and open
 * screens. A main-looper handler posts a delayed reward popup, which a process-wide lifecycle
 * observer cancels when the app goes to the background. Permission results start a foreground
 * service or calendar scheduling and are then forwarded to every fragment.
 */
package neo.android.ctscroge.tjb.main

import app.R
import app.callback.AppState
import app.webview.WebHelper
import checkin.CheckInLauncher
import analytics.events.EventTracker
import eventbus.EventBus
import eventbus.EventBusProvider
import calendarevents.CalendarEventManager
import app.about.PromoActivity
import app.reward.dialog.PlaybackSettings
import shortcuts.ShortcutHelper
import shortcuts.ShortcutListener
import NorsaLin.CoinRewardActivity
import NorsaLin.PopupNotice
import app.ads.fragment.MainActivity2
import app.notify.ForegroundTaskService
import views.ActivityUtils
import content.ContentView
import app.util.hideView
import app.util.showView
import app.ads.launch.RestrictionChecker
import Eccc3ccE803.FeatureFlags
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdInstance as AdFlyweight
import app.manager.AdPreloader as Analytics
import app.adapters.BaseHintActivity
import app.adapters.ForegroundActivityTracker
import app.adapters.FunctionName
import app.util2.StringDecoder
import databinding.MainBinding
import databinding.TabItemBinding
import tabs.Adornment
import app.coin.reward.TabsPagerAdapter
import app.coin.reward.TabsViewModel
import logging.AppLogger

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity itself is the tab listener and the shortcut listener, so it is registered with
 * TabLayout in setupViews and with ShortcutHelper in onCreate.
 */
class MainActivity : BaseHintActivity(), TabLayout.OnTabSelectedListener, ShortcutListener {

    /**
     * Index of the tab last reported as selected; setupTab compares against it, and onTabSelected
     * uses it to look up the tab item.
     */
    private var selectedPosition = 0
    /**
     * Number of onTabSelected calls so far, including the initial selection; its parity decides
     * whether a selection only requests an ad or tries to show one.
     */
    private var selectCount = 0
    /**
     * Stays set until an ad of the slot's size is available, so a later selection can still show
     * it.
     */
    private var showAdOnSelect = false


    /**
     * Set by the process observer when the app stopped while the popup message was queued; cleared
     * when scheduleDelayedPopup posts a new one.
     */
    var wasStopped = false
    /**
     * Set on a process ON_START that comes after the first onResume, that is, a return from the
     * background.
     */
    var restartedFromBackground = false
    /**
     * Once true, scheduleDelayedPopup posts nothing more; nothing in this class sets it back to
     * false.
     */
    var delayedMessagePending = false
    /**
     * True until the first onResume, so the process ON_START that comes before it is not counted
     * as a restart.
     */
    var firstResume = true

    /**
     * Inflated once on first access; getViewBinding hands the same instance to the base class.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainBinding.inflate(layoutInflater) }

    override fun getViewBinding(): MainBinding = binding

    private val viewModel: TabsViewModel by viewModels()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun shouldTrackEvents(): Boolean = false

    override fun getTracker(): TabsViewModel = viewModel

    private val adapter: TabsPagerAdapter by lazy { TabsPagerAdapter(this@MainActivity) }

    /**
     * Paused in onPause and destroyed in onDestroy; show is called for certain tab function names.
     */
    private val adManager by lazy { ContentView() }

    /**
     * The adapter must be set on the pager before TabLayoutMediator.attach, which throws if the
     * pager has no adapter.
     */
    override fun setupViews() {
        Analytics.getInstance().preload()


        // The permission check runs only while the app is in the foreground and RestrictionChecker
        // is off. On API 33 and later, with the flag not restricted and sound disabled, a missing
        // permission is requested with code 111, which onRequestPermissionsResult handles.
        if (AppState.isForeground() && !RestrictionChecker.isEnabled()) {

            Analytics.getInstance().preload()
            if (!FeatureFlags.isRestricted() &&
                !PlaybackSettings.isSoundEnabled() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this@MainActivity,
                    StringDecoder.decode("", "")
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                EventTracker.logEvent(StringDecoder.decode("", ""))
                ActivityCompat.requestPermissions(
                    this@MainActivity,
                    arrayOf(StringDecoder.decode("", "")),
                    111
                )
            }

        }

        ActivityUtils.setStatusBarStyle(this, true)


        binding.menuButton.setOnClickListener { onMenuClicked(it) }

        binding.tabLayout.addOnTabSelectedListener(this@MainActivity)

        with(binding.viewPager) {
            adapter = this@MainActivity.adapter
            // Swiping is disabled, so pages change only through tab clicks and setCurrentItem in
            // the event handler.
            isUserInputEnabled = false
            // Keeps up to five pages on each side alive, so switching tabs does not recreate their
            // fragments.
            offscreenPageLimit = 5
        }

        // The booleans are autoRefresh = true, so tabs are rebuilt when the adapter data changes,
        // and smoothScroll = false; setupTab binds each rebuilt tab.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false
        ) { tab, position ->
            setupTab(tab, position)
        }.attach()


        lifecycleScope.launchWhenCreated {
            // Each emitted list replaces the adapter items wholesale, and notifyDataSetChanged
            // makes the auto-refreshing mediator recreate the tabs through setupTab.
            viewModel.tabs.collect { tabs ->
                adapter.items = tabs
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.loadTabs()


        // Jump to the tab named by the event, or open the matching screen if no tab has that id
        EventBusProvider.get(EventBus::class.java)
            .observeEvent(this, FunctionName::class.java.name,
                minState = Lifecycle.State.STARTED,
                dispatcher = Dispatchers.Main.immediate,
                isSticky = false
            ) { event: FunctionName ->
                val tabItems = adapter.items
                // Matching is by functionName; with duplicate names the first item wins, and
                // indexOf returns that same first position.
                val matchedItem = tabItems.find { item ->
                    item.functionName == event.functionName
                }

                if (matchedItem != null) {
                    val targetIndex = tabItems.indexOf(matchedItem)
                    binding.viewPager.setCurrentItem(targetIndex, false)
                } else {
                    // A name with no tab that matches neither branch here is ignored.
                    when (event.functionName) {
                        StringDecoder.decode("", "") ->
                            CheckInLauncher.launch(this@MainActivity)
                        StringDecoder.decode("", "") -> {
                            val intent = Intent(this, MainActivity2::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }


        // The static weak reference lets other code reach the live activity without keeping it
        // from being collected; onDestroy clears it.
        instance = WeakReference(this)

        registerLifecycleObserver()
    }

    /**
     * Kept so onDestroy can remove the observer from the process lifecycle, which outlives this
     * activity.
     */
    private var processObserver: LifecycleEventObserver? = null

    fun registerLifecycleObserver() {
        // Observes ProcessLifecycleOwner, so ON_STOP and ON_START fire when the whole app leaves
        // or returns to the foreground, not for this activity alone.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    // A queued popup is dropped when the app leaves the foreground;
                    // delayedMessagePending stays true, so scheduleDelayedPopup will not queue it
                    // again.
                    if (popupHandler.hasMessages(MSG_SHOW_POPUP)) {
                        wasStopped = true
                        popupHandler.removeMessages(MSG_SHOW_POPUP)
                    }
                }
                Lifecycle.Event.ON_START -> {
                    if (!firstResume) restartedFromBackground = true
                }
                else -> {}
            }
        }.also { processObserver = it })
    }

    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        if (tab.customView == null) {
            tab.customView = TabItemBinding.inflate(layoutInflater, null, false).root
        }
        val isSelected = position == selectedPosition
        updateTabAppearance(tab, isSelected, position)
    }

    /**
     * With a null tab, selectedPosition keeps its old value and the lookup below uses it.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            selectedPosition = it.position
            updateTabAppearance(it, true, it.position)
        }
        // Reads the view model's current list directly, so selectedPosition must fall inside it;
        // an index past its end throws.
        val selectedItem = getTracker().tabs.value[selectedPosition]
        when (selectedItem.functionName) {
            StringDecoder.decode("", "") -> {
                adManager.show(R.menu.phrases, 0)
            }
            StringDecoder.decode("", "") -> {

                adManager.show(R.menu.gv_issue_options, 0)
            }
            StringDecoder.decode("", "") -> {
                adManager.show(R.menu.configuration, 0)
            }
            else -> {}
        }
        with(Analytics.getInstance()) { preload() }

        // Trace with an ad ready each time: calls 0 and 1 only request slot 1020; call 2 sets
        // showAdOnSelect and loads and shows the ad; call 3 requests; call 4 shows again. If no ad
        // is ready at call 2, the flag stays set, and call 3 requests and then shows.
        if (AppState.isForeground() && !RestrictionChecker.isEnabled()) {

            // Every second selection after the first shows an ad; the others only request one
            if (selectCount == 0 || selectCount % 2 != 0) {
                AdSlotLoader.getInstance().requestAd(1020, 0, 0)
            } else {
                showAdOnSelect = true
            }

            if (showAdOnSelect) {

                val loader = AdSlotLoader.getInstance()
                if (loader.hasAdWithSize(1020, 0, 0)) {
                    // Cleared before loading, so the flag does not fire again even if the load
                    // later fails.
                    showAdOnSelect = false
                    val listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            // The ad is shown over this activity's binding root.
                            adFlyweight.show2(
                                this@MainActivity,
                                binding.root,
                                null
                            )
                        }

                        override fun onAdFailed() {

                        }
                    }
                    loader.loadAd(1020, 0, 0, listener, lifecycleScope)
                }

            }

        }
        // Incremented after the ad decision, so the first selection sees 0.
        selectCount++
    }

    /**
     * The listener is registered in onCreate, and onResume calls handleLaunchIntent; a null or
     * unmatched type does nothing.
     */
    override fun onShortcutSelected(type: String?) {
        when (type) {
            StringDecoder.decode("", "") -> {
                EventTracker.logEvent(StringDecoder.decode("", ""))
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", "") -> {

                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                EventTracker.logEvent(StringDecoder.decode("", ""))

                startActivity(Intent(this, PromoActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }

            StringDecoder.decode("", "") -> {
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

                EventTracker.logEvent(StringDecoder.decode("", ""))
                this@MainActivity.let { WebHelper.showNotice(it) }
            }
        }
    }

    /**
     * Returns Unit for a null tab; otherwise redraws the tab as unselected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) = tab?.let {
        updateTabAppearance(it, false, it.position)
    } ?: Unit

    /**
     * Reselection redraws the tab as selected without touching selectCount or ads.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) = tab?.let {
        updateTabAppearance(it, true, it.position)
    } ?: Unit

    /**
     * Both setupTab and the selection callbacks come here; position indexes the view model's tab
     * list, and a tab with no custom view is left unchanged.
     */
    fun updateTabAppearance(tab: TabLayout.Tab, isSelected: Boolean, position: Int) {
        AppLogger.log(StringDecoder.decode("", "") + position + StringDecoder.decode("", "") + isSelected)
        val customView = tab.customView ?: return

        // Let the tab's badge draw outside the tab bounds
        (customView.parent as ViewGroup).apply {
            clipChildren = false
            clipToPadding = false
        }
        ((customView.parent as ViewGroup).parent as ViewGroup?)?.apply {
            clipChildren = false
            clipToPadding = false
        }

        // Text, colour, icon and badge all come from the tab item at this position: orange text
        // and the selected icon when selected, navbar_icon_text and the normal icon otherwise.
        val currentTab = getTracker().tabs.value[position]
        customView.findViewById<TextView>(R.id.tabText)!!.apply {
            setText(currentTab.tabTextResId)
            setTextColor(customView.resources.getColor(if (isSelected) R.color.orange else R.color.navbar_icon_text))
        }
        customView.findViewById<ImageView>(R.id.tabIcon)!!.setImageResource(
            if (isSelected) currentTab.tabSelectedIconResId else currentTab.tabNormalIconResId
        )

        val hintImage = customView.findViewById<ImageView>(R.id.hotImage)!!
        // NORMAL hides the badge. HOT and NEW pick their drawables, and any other adornment shows
        // the view with the image it already had.
        if (currentTab.tabAdorn == Adornment.NORMAL) {
            hintImage.hideView()
        } else {
            hintImage.showView()
            when (currentTab.tabAdorn) {
                Adornment.HOT -> hintImage.setImageResource(R.drawable.im_s_uy)
                Adornment.NEW -> hintImage.setImageResource(R.drawable.image_ssj_1i)
                else -> {}
            }
        }
    }

    /**
     * Opens the same WebHelper notice as one of the shortcut types.
     */
    private fun onMenuClicked(view: View) {

        WebHelper.showNotice(this)

    }

    /**
     * A static nested class holds no reference to the activity, so a queued message does not keep
     * the activity alive.
     */
    private class PopupHandler(looper: android.os.Looper) : android.os.Handler(looper) {
        override fun handleMessage(msg: android.os.Message) {
            if (msg.what == MSG_SHOW_POPUP) {
                // The popup callback launches CoinRewardActivity from whichever activity
                // ForegroundActivityTracker reports as current, not necessarily this one.
                PopupNotice.showCurrent(
                    logoResId = R.drawable.main_icon1,
                    picResId = 0,
                    titleResId = R.string.jifenjaingli,
                    descResId = R.string.kaiqi
                ) { view ->
                    showOverlay(view)
                }
            }
        }

        fun showOverlay(v: View) {
            CoinRewardActivity.launch(
                ForegroundActivityTracker.getInstance().currentActivity,
                false,
                0,
                StringDecoder.decode("", ""),
                true
            )
        }

    }

    /**
     * Runs on the main looper; scheduleDelayedPopup posts to it, and the process observer removes
     * from it.
     */
    val popupHandler: Handler = PopupHandler(Looper.getMainLooper())

    /**
     * Releases ContentView, unregisters the process observer so it no longer refers to this
     * activity, and clears the static reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager.destroy()
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        instance?.clear()
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so onShortcutSelected receives the shortcut types.
        ShortcutHelper.instance.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Once firstResume is cleared, later process ON_START events count as returns from the
        // background.
        if (firstResume) firstResume = false

        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        ShortcutHelper.instance.handleLaunchIntent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Forwards every result to all fragments of supportFragmentManager, skipping null entries.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.onActivityResult(requestCode, resultCode, data)
        }

    }

    // Shows the reward popup after a delay, unless one is already pending or was shown
    fun scheduleDelayedPopup() {
        // Example: a call at time t queues the popup for t+5000 ms. A second call before then sees
        // the queued message and does nothing, and any call after that sees delayedMessagePending
        // and also does nothing.
        if (!popupHandler.hasMessages(MSG_SHOW_POPUP) && !delayedMessagePending) {
            wasStopped = false
            delayedMessagePending = true
            popupHandler.sendEmptyMessageDelayed(MSG_SHOW_POPUP, 5000)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Scheduling runs on Dispatchers.IO in the process lifecycle scope, so it is not cancelled
        // when this activity is destroyed.
        if (requestCode == 12345 && CalendarEventManager.hasCalendarPermissions(this)) {
            EventTracker.logPermissionEvent(StringDecoder.decode("", ""))
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                CalendarEventManager.scheduleWeeklyEvents(
                    this@MainActivity,
                    isCharge = true
                )
            }
        }

        // Only the first grant result is logged and checked, matching the single permission
        // requested with code 111 in setupViews.
        if (requestCode == 111 && grantResults.isNotEmpty()) {
            EventTracker.logEvent(StringDecoder.decode("", "") + grantResults[0])

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, ForegroundTaskService::class.java)
                // From Android O, startForegroundService is required to start the service from
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    startForegroundService(intent)
                else
                    startService(intent)

            }

        }


        // After codes 12345 and 111 are handled here, every fragment also receives the result.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * The message code shared by popupHandler, scheduleDelayedPopup and the process observer
         * for the delayed popup.
         */
        const val MSG_SHOW_POPUP = 1
        var instance: WeakReference<MainActivity>? = null

    }
}
