/*
 * Represents one detected item as a numeric type, a name, a probability score and a LogoLocation
 * box, with equality and hashing over all four and the box compared by value.
 */
package com.bw.ui_measure.data

import app.util2.StringDecoder
import androidx.annotation.Keep

@Keep
data class LogoResult(
    var type:Int = 0,
    var name:String = "",
    var probability:Float = 0f,
    var location:LogoLocation = LogoLocation()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogoResult

        if (type != other.type) return false
        if (name != other.name) return false
        // Float.compare semantics: NaN equals NaN, 0.0f differs from -0.0f
        if (probability.compareTo(other.probability) != 0) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + name.hashCode()
        // Float.hashCode works on the float's bit pattern, which fits the compareTo check above,
        // so results that compare equal also hash alike.
        result = 31 * result + probability.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        // Interpolates the fields in declaration order, and the nested location prints through
        // LogoLocation.toString.
        return "${StringDecoder.decode("", "")}$type${StringDecoder.decode("", "")}$name${StringDecoder.decode("", "")}$probability${StringDecoder.decode("", "")}$location)"
    }

}
