package session

/**
 * Values of the device's session with the server, kept for the common request parameters.
 */
object DeviceSession {
    @JvmField
    var sid: String = ""
    @JvmField
    var atm: Long = 0L
    @JvmField
    var atrb: String = ""

    fun getSid(): String = sid

    fun getAtm(): Long = atm

    fun getAtrb(): String = atrb
}
