/*
 * Contract for one channel lookup; ChannelHelper treats a null or empty result as not found.
 */
package ValraFen

interface ChannelSource {
    fun get(): String?
}
