package NorsaLin

import ad.timeout.AdLoadListener
import app.ads.AdFlyweight
import app.velravik.ToastUtils
import app.util.ErrorMessages

class AdShowFallbackListener(val dialog: WalletDialog) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            dialog.requestHostDismiss()
            adFlyweight.show2(dialog.requireActivity(), dialog._binding.container, RewardAdFallbackCallback(dialog))
        }

        override fun onAdFailed() {
            ToastUtils.report("", "", ErrorMessages.GENERIC)
            dialog.requestHostDismiss()
        }
    }
