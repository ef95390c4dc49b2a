/*
 * Shows a framed dialog whose close icon dismisses it and whose title copies linkUrl to the
 * clipboard before dismissing. When the view is ready, it triggers a preload. It then requests an
 * ad into the dialog's frame layout, but only if the app is in the foreground and the restriction
 * check is off. The frame is revealed when an ad loads and hidden again on a show error or once
 * the ad has been reported.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.ads.launch.RestrictionChecker
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import app.databinding.DialogFramedTitleBinding
import app.errors.ApiError
import app.manager.AdPreloader
import app.callback.AppState
import app.util.AppUtils as ContextUtils
import app.util.hideView
import app.util.showView
import app.util2.StringTable

class RewardAdDialog : BaseBindingDialogFragment<DialogFramedTitleBinding>() {

    /**
     * Starts empty. Whatever the caller assigns before the title is tapped is what gets copied.
     */
    var linkUrl = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFramedTitleBinding {
        return DialogFramedTitleBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.iconView.setOnClickListener { onCloseClicked(it) }

        binding.titleView.setOnClickListener { onOpenLinkClicked(it) }

        AdPreloader.getInstance().preload()
        // The preload always runs. The load itself is skipped in the background or when
        // restricted, which leaves the frame at the visibility the layout gives it.
        if (AppState.isForeground() && !RestrictionChecker.isEnabled()) {
            loadAd()
        }
    }

    override fun getScreenName(): String = StringTable.decode("", "")

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onOpenLinkClicked(view: View) {
        ContextUtils.copyToClipboard(requireContext(), linkUrl)
        dismiss()
    }
    fun loadAd() {
        // The width dimension is truncated to whole pixels, and the fragment's lifecycleScope is
        // passed as the scope for the request.
        AdSlotLoader.getInstance().loadAd(
            1041,
            resources.getDimension(ResourceIds.DimenIds.dialog_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // The callback can arrive after the user has left. It returns early when the
                    // activity is gone or the fragment is detached or being removed, before
                    // binding is touched.
                    if (ContextUtils.isActivityGone(requireActivity())) return
                    if (isDetached || isRemoving) return

                    // The frame is revealed before show2 receives it as the container.
                    binding.frameLayout.showView()

                    ad.show2(
                        requireActivity(),
                        binding.frameLayout,
                        object : AdEventListener {
                            override fun onAdError(error: ApiError) {
                                binding.frameLayout.hideView()
                            }

                            override fun onAdReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String,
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
                                    requestId,
                                )
                                // After the reported parameters are checked, the frame is hidden
                                // again, which ends the ad's display in this dialog.
                                binding.frameLayout.hideView()
                            }

                            override fun onAdShown() {}

                            override fun onAdClicked() {}
                        },
                    )
                }

                // A load failure changes nothing, so the frame keeps its current visibility.
                override fun onAdFailed() {}
            },
            lifecycleScope,
        )
    }
}
