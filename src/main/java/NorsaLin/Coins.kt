/*
 * Holds a coin count and prints it after a decoded prefix.
 */
package NorsaLin

import app.util2.StringDecoder

data class Coins(
        val coinNum: Int
) {
    override fun toString(): String =
            "${StringDecoder.decode("", "")}$coinNum)"
}
