/*
 * Reports the device's connectivity, network generation, MAC and IP addresses from Android system
 * services and java.net interfaces, and reads a text file into a UTF-8 string. Each connectivity
 * query fetches a ConnectivityManager from the given context. On API 23 and later it inspects the
 * active network's NetworkCapabilities; otherwise it falls back to the legacy NetworkInfo.
 * isNetworkDisconnected builds on getActiveNetworkType, which falls back to getNetworkType. No
 * state is kept between calls, but getWifiBssid needs AppContextHolder.context to be set before it
 * runs.
 */
package app.image

import app.util.AppContextHolder
import app.util2.StringDecoder

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

object NetworkUtils {

    /**
     * Uses the legacy NetworkInfo type of the active network. Only WIFI and MOBILE map to values;
     * any other type, or no active network, stays NONE.
     */
    fun getNetworkType(context: Context): NetworkType {
        var result = NetworkType.NONE
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        cm.activeNetworkInfo?.run {
            result = when (type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                else -> NetworkType.NONE
            }
        }
        return result
    }

    /**
     * Returns 4, 3 or 2, reading only the subtype from networkInfo and roaming from
     * TelephonyManager. For example, HSDPA while roaming passes the first test (not LTE) but fails
     * the second because it equals HSDPA, so it yields 3; roaming changes the result only for LTE
     * and EVDO_0.
     */
    fun getNetworkTypeFromSubtype(context: Context, networkInfo: NetworkInfo): Int {
        val subType = networkInfo.subtype
        val tm = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        var type = 4
        // LTE without roaming keeps 4; UMTS, HSDPA and EVDO_0 without roaming give 3; the rest 2
        if (subType != TelephonyManager.NETWORK_TYPE_LTE || tm.isNetworkRoaming) {
            if (subType != TelephonyManager.NETWORK_TYPE_UMTS && subType != TelephonyManager.NETWORK_TYPE_HSDPA &&
                (subType != TelephonyManager.NETWORK_TYPE_EVDO_0 || tm.isNetworkRoaming)) {
                if (subType != TelephonyManager.NETWORK_TYPE_GPRS && subType != TelephonyManager.NETWORK_TYPE_EDGE &&
                    subType == TelephonyManager.NETWORK_TYPE_CDMA) {
                    tm.isNetworkRoaming
                }
                // Reached by every subtype except non-roaming LTE, UMTS, HSDPA and non-roaming
                // EVDO_0, so GPRS, EDGE, CDMA and unknown subtypes all give 2.
                type = 2
            } else {
                type = 3
            }
        }
        return type
    }

    /**
     * Cellular is checked before Wi-Fi, so a network reporting both transports is CELLULAR. Any
     * other transport, such as Ethernet alone, gives NONE.
     */
    fun getActiveNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Returns NONE when there is no active network, before capabilities are requested.
                cm.activeNetwork ?: return NetworkType.NONE
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return NetworkType.CELLULAR
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NetworkType.WIFI
                    }
                }
                return NetworkType.NONE
            } catch (ex: NoSuchMethodError) {
                ex.printStackTrace()
                return getNetworkType(context)
            }
        } else {
            return getNetworkType(context)
        }
    }

    /**
     * A null interfaceName takes the first enumerated interface. Otherwise the first whose name
     * matches case-insensitively is used. If nothing matches, or any exception occurs, the result
     * is "".
     */
    fun getMacAddress(interfaceName: String?): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in interfaces) {
                if (interfaceName != null) {
                    if (!nif.name.equals(interfaceName, true)) continue
                }
                // An interface without a hardware address ends the search with "" rather than
                // moving to the next interface.
                val macBytes = nif.hardwareAddress ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    res1.append(String.format(StringDecoder.decode("", ""), b))
                }
                // Drops the last character appended after the final byte. An empty hardware
                // address leaves the builder empty, and this step is skipped.
                if (res1.length > 0) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Returns null instead of throwing when the charset name cannot be resolved.
     */
    fun toUtf8Bytes(str: String): ByteArray? {
        return try {
            val UTF_8 = Charset.forName(StringDecoder.decode("", ""))
            str.toByteArray(UTF_8)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Masks each byte with 0xff so negative bytes map to 128..255. For example, -1 becomes 255 and
     * is written as "FF". Values below 16 get a prefix before their single hex digit.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val buff = StringBuilder()
        for (t in bytes) {
            val `val` = t.toInt() and 0xff
            if (`val` < 16) buff.append(StringDecoder.decode("", ""))
            buff.append(Integer.toHexString(`val`).uppercase(Locale.getDefault()))
        }
        return buff.toString()
    }

    /**
     * Walks every interface in enumeration order, including ones that are down. It returns the
     * first non-loopback address of the requested family, and any exception ends the search with
     * "".
     */
    fun getIpAddressFromInterfaces(useIPv4: Boolean): String {
        try {
            val interfaces: List<*> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list((intf as NetworkInterface).inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        var sAddr = addr.hostAddress
                        // A colon can appear only in IPv6 text, so its absence marks IPv4.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // For example, "fe80::1%wlan0" becomes "FE80::1", since the zone
                                // after '%' is cut before uppercasing.
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Unlike getIpAddressFromInterfaces, this skips interfaces that are down. Because addFirst
     * reverses the order, the last enumerated address wins. Only SocketException is caught here;
     * other exceptions reach the caller.
     */
    fun getIpAddress(useIPv4: Boolean = true): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            val addrs = LinkedList<InetAddress>()
            // collect addresses of interfaces that are up and not loopback, in reverse order
            while (interfaces.hasMoreElements()) {
                val intf = interfaces.nextElement()
                if (intf.isUp && !intf.isLoopback) {
                    val inetAddresses = intf.inetAddresses
                    while (inetAddresses.hasMoreElements()) {
                        addrs.addFirst(inetAddresses.nextElement())
                    }
                }
            }
            for (addr in addrs) {
                if (!addr.isLoopbackAddress) {
                    val sAddr = addr.hostAddress
                    // hostAddress is checked for null before indexOf is called on it.
                    if (sAddr != null) {
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * The service is taken from the application context. The returned connection info may be null.
     */
    fun getWifiInfo(context: Context): WifiInfo? {
        val wm= context.applicationContext.
        getSystemService(StringDecoder.decode("", "")) as WifiManager
        return wm.connectionInfo
    }

    /**
     * Throws NullPointerException through !! if AppContextHolder.context is not yet set. A null
     * connection info yields null.
     */
    fun getWifiBssid(): String? {
        val wm = AppContextHolder.context!!.applicationContext.
                    getSystemService(StringDecoder.decode("", "")) as WifiManager
        val coninfo = wm.connectionInfo
        return coninfo?.bssid
    }

    /**
     * On API M and later, only Wi-Fi, cellular or Ethernet transports count as connected. Null
     * capabilities, as when there is no active network, give false.
     */
    fun isConnected(context: Context): Boolean {
        val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val networkCapabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }
            return false
        } else { // старое поведение
            val activeNetwork = connManager.activeNetworkInfo
            return activeNetwork?.isConnected == true
        }
    }

    /**
     * Only the Wi-Fi transport counts. On the legacy path, the network must also report
     * isConnected.
     */
    fun isWifiConnected(context: Context): Boolean {
        val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val networkCapabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }
            return false
        } else { // старое поведение
            val activeNetwork = connManager.activeNetworkInfo
            return activeNetwork?.isConnected == true && activeNetwork.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * Only the cellular transport counts. The legacy path additionally requires isConnected and
     * type MOBILE.
     */
    fun isCellularConnected(context: Context): Boolean {
        val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val networkCapabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }
            return false
        } else { // старое поведение
            val activeNetwork = connManager.activeNetworkInfo
            return activeNetwork?.isConnected == true && activeNetwork.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * getActiveNetworkType returns NONE for Ethernet. So an Ethernet-only device counts as
     * disconnected here while isConnected returns true.
     */
    fun isNetworkDisconnected(context: Context): Boolean = getActiveNetworkType(context) == NetworkType.NONE

    /**
     * Copies the file in 1024-byte chunks into memory and decodes it as UTF-8. The three-byte
     * UTF-8 byte order mark is removed only when it starts the file.
     */
    @Throws(IOException::class)
    fun readTextFile(filename: String?): String {
        var utf8Bom: Boolean

        // Opened before the try block, so a failure to open propagates without reaching the close
        // in finally.
        var inputStream: BufferedInputStream = BufferedInputStream(FileInputStream(filename), 1024)

        try {
            var outputStream: ByteArrayOutputStream = ByteArrayOutputStream(1024)
            var buffer : ByteArray = ByteArray(1024)
            var count: Int = 0
            var copyPosition = 0
            utf8Bom = false
            while (inputStream.read(buffer).also { count = it } != -1) {
                // copyPosition is 0 only for the first chunk, so bytes EF BB BF appearing later in
                // the file are kept.
                if (copyPosition == 0 && buffer[0] == 0xef.toByte() && buffer[1] == 0xbb.toByte() && buffer[2] == 0xbf.toByte()) {
                    // Skip writing the first three bytes
                    outputStream.write(buffer, 3, count - 3)
                    utf8Bom = true
                } else {
                    outputStream.write(buffer, 0, count)
                }
                // copyPosition counts all bytes read so far, including a skipped mark. It serves
                // only to tell the first chunk from later ones.
                copyPosition += count
            }
            if (utf8Bom) {
                // Decode exported bytes to a proper UTF-8 string
                return String(outputStream.toByteArray(), Charsets.UTF_8)
            } else {
                return String(outputStream.toByteArray(), Charsets.UTF_8)
            }
        } finally {
            // An error while closing is swallowed, so it cannot replace the returned text or an
            // exception thrown while reading.
            try {
                inputStream.close()
            } catch (ignored: Exception) {
            }
        }
    }

}
