/*
 * Represents a detection response as an id plus a list of LogoResult entries, with equality and
 * hashing over both fields.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep
import app.util2.StringDecoder

@Keep
data class Logo(
    var log_id:Long = 0L,
    var result:List<LogoResult> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Logo

        if (log_id != other.log_id) return false
        // List equality compares elements pairwise in order through LogoResult.equals, so the same
        // results in a different order make two Logo values unequal.
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = log_id.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "${StringDecoder.decode("", "")}$log_id${StringDecoder.decode("", "")}$result)"
    }

}
