/*
 * Data class that wraps one string flag and exposes it through a getter.
 */
package NorsaLin

internal data class FlagHolder(@JvmField val flag: String) {

    fun getFlagValue() = flag
}
