/*
 * Waits for the fallback reward ad to load: on success it dismisses the host and shows the ad in
 * the dialog's container with RewardAdFallbackCallback; on failure it toasts, then dismisses.
 */
package NorsaLin

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import app.util.ToastUtils

class AdShowFallbackListener(val dialog: WalletDialog) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            dialog.requestHostDismiss()
            adFlyweight.show2(dialog.requireActivity(), dialog._binding.container, RewardAdFallbackCallback(dialog))
        }

        override fun onAdFailed() {
            ToastUtils.report("", "", ToastStyle.DEFAULT)
            dialog.requestHostDismiss()
        }
    }
