// The time source the About debug dialog reads (TimeSource.currentTime()); the first
// commit calls it but does not carry it. It gives the device clock in milliseconds.
package runtime

object TimeSource {
    fun currentTime(): Long = System.currentTimeMillis()
}
