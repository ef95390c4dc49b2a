/*
 * Reports device brand and model from Build, and reads the current Wi-Fi connection's MAC and IPv4
 * address through WifiManager.
 */
package app.util

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.util2.StringDecoder

class DeviceInfo {
    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getMacAddress2(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager

        val wifiInfo: WifiInfo = wifiManager.connectionInfo

        return wifiInfo.macAddress
    }

    fun getIpAddress2(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager

        val wifiInfo: WifiInfo = wifiManager.connectionInfo

        val ipAddress = wifiInfo.ipAddress

        // The int holds the address lowest byte first, so masking upward gives the octets in
        // dotted order; e.g. 0x0101A8C0 yields 192, 168, 1, 1.
        val octet1 = ipAddress and 0xFF
        val octet2 = ipAddress shr 8 and 0xFF
        val octet3 = ipAddress shr 16 and 0xFF
        val octet4 = ipAddress shr 24 and 0xFF

        return String.format(StringDecoder.decode("", ""), octet1, octet2, octet3, octet4)
    }
}
