/*
 * Describes a box by its left and top offsets and its width and height, compared and hashed field
 * by field in declaration order.
 */
package com.bw.ui_measure.data

import app.util2.StringDecoder
import androidx.annotation.Keep

@Keep
data class LogoLocation(
    var width:Int = 0,
    var top:Int = 0,
    var height:Int = 0,
    var left:Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogoLocation

        if (width != other.width) return false
        if (top != other.top) return false
        if (height != other.height) return false
        if (left != other.left) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from width and folds in each later field with a multiplier of 31, so width 1, top
        // 2, height 3 and left 4 give ((1*31+2)*31+3)*31+4 = 31810.
        var result = width
        result = 31 * result + top
        result = 31 * result + height
        result = 31 * result + left
        return result
    }

    override fun toString(): String {
        return "${StringDecoder.decode("", "")}$width${StringDecoder.decode("", "")}$top${StringDecoder.decode("", "")}$height${StringDecoder.decode("", "")}$left)"
    }

}
