/*
 * Declares the three device identifier getters a provider must supply.
 */
package app.webview2

/**
 * 用户设备信息
 */
interface DeviceInfo {
    fun getDeviceId(): String
    fun getMacAddress(): String
    fun getOAID(): String
}
