/*
 * Shows a two-column-style menu grid and runs a permission prompt and ad placements around
 * navigation to other screens. A tapped item first passes a permission check in
 * requestAdPermission, and the result callback sends it on to handleAdItem, which starts the
 * matching activity. For type 2 items the item is held in pendingItem and a confirm dialog starts
 * runAfterAdGate, which may show an interstitial from slot 2000 before starting MeasureActivity. A
 * banner from slot 1041 and a randomly gated interstitial from slot 1020 are loaded only while
 * FeatureFlags is active and RestrictionChecker is not enabled.
 */
package app.measure

import app.R
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.ResourceIds
import app.adapters.ValueCallback2
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.ads.launch.RestrictionChecker
import Eccc3ccE803.FeatureFlags
import app.catalog.ItemCatalog
import app.catalog.MenuItem
import app.databinding.PromoBinding
import app.dialog.ConfirmDialog as PermissionRequestDialog
import app.dialogs.ConfirmDialog
import app.dialogs.ConfirmDialogFragment
import app.encoding.GridSpacingItemDecoration
import app.encoding.PhotoUploader
import app.errors.ApiError
import app.manager.AdPreloader
import app.pool.report
import app.score.ui.MenuAdapter
import app.util.AppUtils
import app.util.PermissionHelper
import app.util.ViewUtils
import app.util2.StringTable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class PromoFragment : BaseBindingFragment<PromoBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = PromoFragment()
    }

    override fun getScreenName(): String = StringTable.decode("", "")

    /**
     * Lazy, so requireContext is only called once the fragment is attached, on first use in
     * initViews.
     */
    private val adapter: MenuAdapter by lazy { MenuAdapter(requireContext()) }
    /**
     * The item held across the permission request and the type 2 confirm dialog;
     * onPermissionResult and runAfterAdGate read it after those asynchronous steps finish.
     */
    private var pendingItem: MenuItem? = null
    val scoreViewModel: ScoreViewModel by viewModels()
    /**
     * Registered during construction because activity result launchers must be registered before
     * the fragment reaches STARTED; the single boolean result goes to onPermissionResult.
     */
    private val adPermissionRequester =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }
    /**
     * One shared dialog instance, shown while slot 2000 loads and dismissed from both the loaded
     * and the failed callbacks.
     */
    private val loaderDialog: ConfirmDialogFragment by lazy {
        ConfirmDialogFragment()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PromoBinding {
        return PromoBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 20, false))
        // The grid is filled once from the default catalog, and every tap goes through the
        // permission check rather than straight to handleAdItem.
        adapter.addItems(ItemCatalog.getDefaultItems())
        adapter.clickListener = object : ValueCallback2<MenuItem> {
            override fun accept(t: MenuItem) {
                requestAdPermission(t)
            }
        }
        binding.fabScan.setOnClickListener { onAdButtonClick(it) }

        // Without a valid upload token the view model's cleanupThen runs before the rest of setup.
        if (!PhotoUploader.hasValidToken()) {
            scoreViewModel.cleanupThen()
        }
        ViewUtils.hideView(binding.fabScan)
        // Pre-cache ad flyweight
        AdPreloader.getInstance().preload()
        // This same ad condition also guards onResume and runAfterAdGate, so all three placements
        // switch on and off together.
        if (FeatureFlags.isActive() && !RestrictionChecker.isEnabled()) {
            loadBannerAd()
            AdSlotLoader.getInstance().requestAd(1020)
        }
    }

    private fun maybeShowInterstitial() {
        // nextInt(0, 10) yields 0 to 9, so values 0 to 7 (8 of 10 cases) only report, and values 8
        // and 9 (2 of 10) load slot 1020 after a one second delay.
        if (Random.nextInt(0, 10) < 8) {
            report(StringTable.decode("", ""))
        } else {
            lifecycleScope.launch {
                delay(1000)
                AdSlotLoader.getInstance().loadAd(1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            // The delayed, asynchronous load can finish after the fragment has
                            // gone, so the ad is shown only while the activity and fragment are
                            // still in place.
                            if (!isFragmentReady()) return
                            // Show the ad
                            adFlyweight.show2(requireActivity(), binding.scrollView,
                                object : AdEventListener {
                                override fun onAdClosed() {}

                                override fun onAdClicked() {}

                                override fun onAdError(adError: ApiError) {}

                                override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                          price: Long, adActivityTime: Long, requestId: String) {
                                    // Only uuid, adId and requestId are forwarded; slotId,
                                    // platformId, price and adActivityTime are received but not
                                    // used.
                                    AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                                }
                            })
                        }

                        override fun onAdFailed() {}
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    private fun loadBannerAd() {
        // The dimension resource is converted to whole pixels by truncation and passed as the
        // banner height for slot 1041.
        val bannerHeight = resources.getDimension(ResourceIds.DimenIds.bannerHeight).toInt()
        AdSlotLoader.getInstance().loadAd(1041, bannerHeight, 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // Show banner in container
                    ViewUtils.showView(binding.adContainer)
                    adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClosed() {}
                        override fun onAdClicked() {}
                        override fun onAdError(adError: ApiError) {
                            ViewUtils.hideView(binding.adContainer)
                        }
                        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                  price: Long, adActivityTime: Long, requestId: String) {
                            AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                            // The banner container is hidden again after the report as well as on
                            // a display error.
                            ViewUtils.hideView(binding.adContainer)
                        }
                    })
                }
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    private fun requestAdPermission(item: MenuItem) {
        val helper = PermissionHelper
        val firstGranted = helper.isFirstPermissionGranted(requireContext())
        // When the first permission is already held the item is handled at once; otherwise an
        // explanation dialog comes first, and only its confirm stores the item and launches the
        // system request.
        if (firstGranted) {
            handleAdItem(item)
        } else {
            val dialog = PermissionRequestDialog.newInstance(getString(R.string.permission_required))
            dialog.onConfirm = {
                pendingItem = item
                adPermissionRequester.launch(StringTable.decode("", ""))
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, StringTable.decode("", ""))
        }
    }

    private fun onAdButtonClick(view: View){
        ResultActivity.start(requireContext())
    }

    private fun handleAdItem(item: MenuItem) {
        // Type 1 opens CaptureActivity directly, type 2 needs a further confirm and possible
        // interstitial, and any other type opens PhotoCaptureActivity with that type passed along.
        when (item.type) {
            1 -> CaptureActivity.start(requireContext())
            2 -> {
                // Stored so runAfterAdGate can see a type 2 item when the interstitial reports.
                pendingItem = item
                showPermissionDialog()
            }
            else -> PhotoCaptureActivity.start(requireContext(), item.type)
        }
    }

    private fun showPermissionDialog() {
        val dialog = ConfirmDialog()
        // Confirming runs the ad gate and only then opens MeasureActivity; the dialog is dismissed
        // straight away without waiting for the ad.
        dialog.onConfirm = {
            runAfterAdGate {
                    MeasureActivity.start(requireContext())
            }
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, StringTable.decode("", ""))
    }

    private fun isFragmentReady(): Boolean {
        // Guards ad callbacks that arrive late; requireActivity throws if the fragment is no
        // longer attached.
        return !AppUtils.isActivityGone(requireActivity()) && !isRemoving && !isDetached
    }

    private fun onPermissionResult(granted: Boolean) {
        // A granted result with a stored item goes straight to handleAdItem and ends here; every
        // other case falls through to the prompt bookkeeping below.
        pendingItem?.let { item ->
            if (granted) {
                handleAdItem(item)
                return
            }
        }

        val helper = PermissionHelper
        val firstPromptDone = helper.isFirstPromptSet()
        // The first time this point is reached only a flag is recorded and nothing is shown, so
        // the fallback dialog appears at the earliest on a second denial.
        if (!firstPromptDone) {
            helper.setFirstPromptSet()
            return
        }

        // Subsequent denial: check if permanently denied (don't ask again / policy)
        val showRationale = helper.shouldShowRationaleA(requireActivity())
        // When the system would no longer show a rationale after a denial, the helper's own dialog
        // is shown instead.
        if (!showRationale && !granted) {
            helper.showPermissionDialog(requireContext(), StringTable.decode("", ""))
        }
    }

    // Shows an interstitial before running the callback when ads are enabled
    private fun runAfterAdGate(callback: () -> Unit) {
            // Pre-cache the interstitial
            AdPreloader.getInstance().preload()
            // With ads off the callback runs at once; with ads on it runs after a display error,
            // after a report while pendingItem is type 2, or after a failed load, each only while
            // the fragment is ready.
            if (FeatureFlags.isActive() && !RestrictionChecker.isEnabled()) {
                showAdLoader()
                AdSlotLoader.getInstance().loadAd(2000,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            hideAdLoader()
                            // Show the ad
                            if (isFragmentReady()) {
                                adFlyweight.show2(requireActivity(), binding.scrollView, object : AdEventListener {
                                    // Closing the ad does not run the callback; only the report,
                                    // error and failure paths move on.
                                    override fun onAdClosed() {
                                        // no action
                                    }
                                    override fun onAdClicked() {}
                                    override fun onAdError(adError: ApiError) {
                                        if (isFragmentReady()) {
                                            callback()
                                        }
                                    }
                                    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                              price: Long, adActivityTime: Long, requestId: String) {
                                        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                                        if (isFragmentReady()) {
                                            // Reached via showPermissionDialog, which is only
                                            // called for type 2 items, so here pendingItem is
                                            // normally type 2 and the callback runs once the ad is
                                            // reported.
                                            if (pendingItem?.type == 2) {
                                                callback()
                                            }
                                        }
                                    }
                                })
                            }
                        }
                        override fun onAdFailed() {
                            hideAdLoader()
                            // On failure: proceed directly to target
                            if (isFragmentReady()) {
                                callback()
                            }
                        }
                    },
                    scope = lifecycleScope
                )
            } else {
                // Ads disabled; proceed directly
                callback()
            }
    }

    private fun showAdLoader() {
        loaderDialog.showSafely(childFragmentManager)
    }

    private fun hideAdLoader() {
        loaderDialog.dismissIfAdded()
    }

    override fun onResume() {
        // Every resume preloads and, when ads are enabled, runs the random 2-in-10 interstitial
        // check again.
        super.onResume()
        // Pre-cache ad flyweight on resume
        AdPreloader.getInstance().preload()
        // Show interstitial if conditions are met
        if (FeatureFlags.isActive() && !RestrictionChecker.isEnabled()) {
            maybeShowInterstitial()
        }
    }
}
