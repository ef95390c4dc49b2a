/*
 * Shows a grid of nine flip cards, a counter and an auto toggle, all backed by FlipViewModel, and
 * fills two ad containers through AdManager. The adapter reports a tapped card index to
 * onIndexChanged, which spends one count and opens a reward dialog. When the dialog's dismiss
 * listener runs after a reward, flipNextCard either flips the following card or resets all nine
 * once every card is flopped; it only does this while the auto toggle is checked. The view model's
 * flows drive the toggle and counter text, and the toggle writes its state back to the view model.
 */
package app.ads.fragment

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.ForegroundActivityTracker
import app.adapters.GridSpacingDecoration
import app.adapters.ActivityAttachListener as OnDismissListener
import app.adapters.ResourceIds
import app.adapters.AdHelper
import app.util.ToastUtils
import app.databinding.AdContext
import app.dialog.RewardCallback
import app.errors.ApiError
import app.style.ToastStyle
import app.util.hideView
import app.util.showView
import app.util2.StringDecoder
import app.ads.fragment.FlopState2 as FlopData
import app.ads.fragment.FlopState as FlopProgress
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdCardFragment : BaseBindingFragment<AdContext>(), IndexListener {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * viewModels() scopes the view model to this fragment, so the count and toggle state outlive
     * view recreation.
     */
    private val viewModel: FlipViewModel by viewModels()

    /**
     * Reads the count once, synchronously. At zero it shows a toast and returns, so no count is
     * spent and no dialog opens.
     */
    override fun onIndexChanged(index: Int) {
        val count = viewModel.countFlow.value
        if (count == 0) {
            ToastUtils.report("", "", ToastStyle.DEFAULT)
            return
        }

        // The decrement and the dialog wait until the fragment is resumed, because
        // childFragmentManager is used to show the dialog.
        lifecycleScope.launchWhenResumed {
            viewModel.decrementCount()

            AdHelper.createNoviceTaskFragment(StringDecoder.decode("", "")).apply {
                // Both listeners share this flag: the reward callback sets it, and the dismiss
                // callback reads it. Without a reward, dismissing the dialog flips nothing.
                var isRewarded = false
                setOnRewardListener(object : RewardCallback {
                    override fun onReward() {
                        isRewarded = true
                    }
                })
                setOnDismissListener(object : OnDismissListener {
                    override fun attach(activity: FragmentActivity) {
                        if (isRewarded) {
                            this@AdCardFragment.lifecycleScope.launchWhenResumed {
                                // This is a 700 ms pause (1000 - 300) before the next card flips.
                                // It is also held back until the fragment is resumed again.
                                delay(1000 - 300L)
                                flipNextCard(index)
                            }
                        }
                    }
                })
            }.show(childFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * The adapter is lazy so that requireContext() runs only on first use, inside initViews. The
     * adapter receives this fragment as its IndexListener, which routes card taps back to
     * onIndexChanged.
     */
    private val adapter: FlopAdapter by lazy { FlopAdapter(requireContext(), this) }

    private fun flipNextCard(index: Int) {
        if (binding.autoToggle.isChecked) {
            // Runs only in auto mode. If every card is already flopped, the grid is refilled with
            // nine fresh STILLNESS cards and nothing flips.
            val isAllFinished = adapter.items.all {
                it.isFlopped
            }

            if (isAllFinished) {
                adapter.updateItems(
                    listOf(
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                        FlopData(
                            isFlopped = false,
                            FlopProgress.STILLNESS
                        ),
                    ),
                    true
                )
                return
            }

            //flip next card
            val nextIndex = if (index != adapter.items.size - 1) index + 1 else 0
            // stop its shake now: stopped while the grid binds the card, the shake would notify the grid mid-layout
            adapter.items[nextIndex].flopAnim?.cancel()
            // Marking only the next card FLOP and notifying only its position makes the adapter
            // rebind just that card.
            adapter.items[nextIndex].flopAnimStatus = FlopProgress.FLOP
            adapter.notifyItemChanged(nextIndex)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdContext {
        return AdContext.inflate(inflater, container, false)
    }

    override fun initViews() {

        // Slot 1020 is requested only when hasAdWithSize(1020, 0, 0) holds. After the ad is shown,
        // requestAd(1020) asks for another one.
        if (AdManager.getInstance().hasAdWithSize(1020, 0, 0)) {
            AdManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // The ad is shown only while the tracker reports a current activity. Otherwise
                    // the loaded ad is dropped, and no follow-up request is made.
                    if (ForegroundActivityTracker.getInstance().currentActivity != null) {
                        ad.show2(requireActivity(), binding.cardContainer, null)
                        AdManager.getInstance().requestAd(1020)
                    }
                }

                // A failed load leaves cardContainer untouched.
                override fun onAdFailed() {

                }
            }, scope = lifecycleScope)
        }

        binding.recyclerView.adapter = adapter
        // toInt() truncates the pixel size, so 12.6 becomes 12. The same spacing is used on both
        // axes.
        val padding = resources.getDimension(ResourceIds.DimenIds.card_spacing).toInt()
        // With three columns, the nine cards form three rows.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 3, xSpacing = padding, ySpacing = padding, includeEdge = false
            )
        )
        // The starting set has nine unflopped STILLNESS cards, the same set flipNextCard builds
        // for a reset.
        adapter.updateItems(
            listOf(
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
                FlopData(
                    isFlopped = false,
                    FlopProgress.STILLNESS
                ),
            ),
            true
        )

        (binding.recyclerView.itemAnimator!! as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are turned off on the default animator, which this cast expects to be
        // a SimpleItemAnimator. The animator is then removed entirely, so notifyItemChanged
        // rebinds a card without a cross-fade.
        binding.recyclerView.itemAnimator = null

        // Standby starts 100 ms after setup. Because it runs in lifecycleScope, it is cancelled if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            delay(100)
            adapter.startStandby()
        }

        // The toggle mirrors flippedFlow only while resumed. Setting isChecked fires the change
        // listener below, which passes the same value back to setFlipped.
        lifecycleScope.launchWhenResumed {
            viewModel.flippedFlow.collect { isFlopped ->
                binding.autoToggle.isChecked = isFlopped
            }
        }

        // Collection starts once the fragment is created, so the counter also updates while the
        // fragment is started but not resumed.
        lifecycleScope.launchWhenCreated {
            viewModel.countFlow.collect { count ->
                binding.counterText.text = count.toString()
            }
        }

        binding.autoToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFlipped(isChecked)
        }

        // Slot 1040 is requested on every initViews call. The request passes the ad_padding
        // dimension as an integer and 0 as the next argument.
        AdManager.getInstance().loadAd(
            1040,
            resources.getDimension(ResourceIds.DimenIds.ad_padding).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // The container is made visible before show2 places the ad in it. onAdError
                    // hides it again.
                    binding.adContainer.showView()
                    ad.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdError(error: ApiError) {
                            binding.adContainer.hideView()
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
                            // Only uuid, adId and requestId from the report are forwarded to the
                            // checker. The container is then hidden, just as it is on an error.
                            AdParamChecker.checkAdParams(
                                "", "", uuid, "", "", adId, "", "", requestId,
                            )
                            binding.adContainer.hideView()
                        }

                        override fun onAdClicked() {

                        }

                        override fun onAdClosed() {

                        }
                    })
                }

                // A failed load leaves adContainer in whatever visibility it had.
                override fun onAdFailed() {

                }
            },
            lifecycleScope
        )
    }
}
