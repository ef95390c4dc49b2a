/*
 * Wraps the system Wi-Fi manager, taken from the stored application context, to list nearby
 * networks, read whether Wi-Fi is on and switch it on or off. Each member looks the service up
 * again on every call and needs AppContextHolder.context to be set, otherwise the !! throws.
 */
package app.ads.launch

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.util2.StringDecoder
import app.util.AppContextHolder

object WifiHelper {
    /**
     * Returns the latest scan results with empty SSIDs dropped and only the first result kept for
     * each SSID, in the original order; for example, A, empty, A, B yields A, B. Returns null when
     * the manager gives no list.
     */
    @SuppressLint("MissingPermission")
    fun scanNetworks(): List<ScanResult>? {
        val wifiManager = AppContextHolder.context!!
            .applicationContext.getSystemService(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) as WifiManager
        val scanResultList = wifiManager.scanResults
        return if (scanResultList != null) {
            val filterName: MutableList<ScanResult> = ArrayList()
            for (result in scanResultList) if (result.SSID.length > 0) filterName.add(result)
            val names =
                HashSet<String>()
            val filterDuplicate: MutableList<ScanResult> =
                ArrayList()
            for (result in filterName) if (names.add(result.SSID)) filterDuplicate.add(result)
            filterDuplicate
        } else null
    }

    /**
     * Reads the current enabled state on each access.
     */
    val isWifiEnabled2: Boolean
        get() {
            val wifiManager = AppContextHolder.context!!
                .applicationContext.getSystemService(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ) as WifiManager
            return wifiManager.isWifiEnabled
        }

    /**
     * Passes the request straight to the manager and returns its result.
     */
    fun setWifiEnabled2(enabled: Boolean): Boolean {
        val wifiManager = AppContextHolder.context!!
            .applicationContext.getSystemService(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) as WifiManager
        return wifiManager.setWifiEnabled(enabled)
    }
}
