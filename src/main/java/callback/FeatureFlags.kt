package callback

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import app.util.AppContextHolder
import java.util.Locale

/**
 * Device information sent with every request (served by ServiceProvider.deviceInfo()).
 * Values the system does not give out to apps (MAC, IMEI) or that come from an outside SDK
 * (OAID) stay null until their source sets them.
 */
object FeatureFlags {
    private val launchTime = System.currentTimeMillis()

    @JvmField
    var packageOverride: String? = null
    @JvmField
    var oaid: String? = null
    @JvmField
    var mac: String? = null
    @JvmField
    var imei: String? = null
    @JvmField
    var ntv: String = ""
    @JvmField
    var cntv: String = ""

    fun getPackageOverride(): String? = packageOverride

    // The local device id: the Android id of this app on this device.
    fun getLdid(): String = getAnid()

    fun getLaunchTime(): Long = launchTime

    fun getOaid(): String? = oaid

    fun getRomName(): String = Build.DISPLAY

    fun getRomVersion(): String = Build.VERSION.INCREMENTAL

    fun getMac(): String? = mac

    @SuppressLint("HardwareIds")
    fun getAnid(): String =
        Settings.Secure.getString(AppContextHolder.context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getImei(): String? = imei

    fun getNtv(): String = ntv

    fun getCntv(): String = cntv

    fun getCc(): String = Locale.getDefault().country
}
