/*
 * Reports bidding outcomes back to the wrapped ad object when a mediation SDK settles an auction.
 * The mediation layer calls notifyBidWin or notifyBidLoss. Each builds a small map of price and
 * reason entries and forwards it through the ad's own win or loss notification, but only when the
 * held ad is a UnifiedInterstitialAD. In any other case, or if building or sending the report
 * throws, the ad reference is cleared.
 */
package adapter.kuaishou

import android.util.Log
import app.util2.StringDecoder
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATInitMediation
import com.anythink.core.api.ATSDK
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import java.util.HashMap

/**
 * ad is mutable so a report can drop it; after a successful forward it stays set.
 */
class AdBiddingNotifier(var ad: Any?) : ATBiddingNotice {

    /**
     * Tells the mediation SDK that prices passed to these callbacks are in RMB cents.
     */
    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY = ATAdConst.CURRENCY.RMB_CENT

    /**
     * Display results are ignored; nothing is forwarded to the ad.
     */
    override fun notifyBidDisplay(isWinner: Boolean, displayPrice: Double) = Unit

    override fun notifyBidLoss(lossCode: String, winPrice: Double, extra: Map<String, Any>?) {
        val lossInfo = HashMap<String, Any>(4)

        // Each recognized loss code maps to a reason value, and any other code falls back to
        // 10001.
        val reason: Int = when (lossCode) {
            StringDecoder.decode("", "") -> {
                1
            }

            StringDecoder.decode("", "") -> {
                1
            }

            StringDecoder.decode("", "") -> {
                2
            }

            else -> 10001
        }
        // The winning price is rounded to the nearest whole cent, so 249.5 becomes 250.
        lossInfo[StringDecoder.decode("", "")] = Math.round(winPrice).toInt()
        lossInfo[StringDecoder.decode("", "")] = reason

        try {
            // Translate the winning network's firm id before reporting it
            val adnId = when (val networkFirmId = ATInitMediation.getIntFromMap(extra, StringDecoder.decode("", ""), -1)) {
                // Firm ids 2 and 4 swap places while 1 and 3 pass through unchanged.
                1 -> 1
                2 -> 4
                3 -> 3
                4 -> 2
                else -> networkFirmId
            }
            // A missing firm id reads as -1 and is left out of the map.
            if (adnId != -1) {
                lossInfo[StringDecoder.decode("", "")] = adnId
            }
        } catch (throwable: Throwable) {
        }

        // Logging happens only in the SDK's network debug mode, before the report is sent.
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(
                StringDecoder.decode("", ""),
                """
     ${ad?.toString() ?: ""}${StringDecoder.decode("", "")}${lossCode}${StringDecoder.decode("", "")}${reason}
     ${lossInfo}
     """.trimIndent()
            )
        }

        try {
            // Forwarding failures are swallowed, so the mediation callback never sees an
            // exception.
            if (ad is UnifiedInterstitialAD) {
                (ad as UnifiedInterstitialAD).sendLossNotification(lossInfo)
                return
            }
        } catch (throwable: Throwable) {
        }
        ad = null

    }

    override fun notifyBidWin(costPrice: Double, secondPrice: Double, extra: Map<String, Any>?) {
        val winInfo = HashMap<String, Any>(4)

        // The win report carries the rounded second price (88.2 becomes 88) plus the
        // interstitial's own eCPM.
        winInfo[StringDecoder.decode("", "")] = Math.round(secondPrice).toInt()

        try {
            if (ad is UnifiedInterstitialAD) {
                val interstitialAd = ad as UnifiedInterstitialAD
                winInfo[StringDecoder.decode("", "")] = interstitialAd.ecpm
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        "${ad?.toString() ?: ""}${StringDecoder.decode("", "")}$winInfo"
                    )
                }
                interstitialAd.sendWinNotification(winInfo)
                return
            }
        } catch (throwable: Throwable) {
        }
        ad = null

    }

}
