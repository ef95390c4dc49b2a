package app.ads.stubTwo

open class PrivacyConfig {
    /**
     * 获取手机的 IMEI 号
     */
    open val imei: String
        get() = ""

    /**
     * 获取手机的 OAID
     */
    open val oaid: String
        get() = ""

    /**
     * 获取手机的 android id
     */
    open val androidId: String
        get() = ""

    /**
     * 获取手机的 MAC 地址
     */
    open val macAddress: String
        get() = ""

    /**
     * 获取手机的 IP 地址
     */
    open val ipAddress: String
        get() = ""

    /**
     * 获取是否限制用户信息
     */
    open val limitTypeCode: Int
        get() = 0

    /**
     * 允许SDK读取Gps坐标，默认值为：false
     */
    open val isLocationAllowed: Boolean
        get() = false

    /**
     * 获取当前设备的类型
     */
    open val deviceModel: String
        get() = ""

    /**
     * 获取当前sdk 版本号
     */
    open val sdkVersionCode: Int
        get() = 0

    /**
     * 获取客户的自定义数据
     */
    open val customData: String
        get() = ""
}
