package ad.timeout

import app.ads.AdWrapper

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdWrapper)
    fun onAdFailed()
}
