/*
 * Holds the passTimes setting; toString writes it after a decoded prefix and closes with ')'.
 */
package app.qa.viewmodel

import app.util2.StringDecoder

data class QaConfig(val passTimes: Int) {
    override fun toString(): String {
        return "${
            StringBuilder().append(StringDecoder.decode("", "")).append(
                passTimes
            )
        }${')'}"
    }
}
