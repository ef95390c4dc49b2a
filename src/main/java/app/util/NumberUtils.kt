package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    // value rounded half-up to at most [digits] decimals, without trailing zeros
    fun formatFloat(value: Float, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
