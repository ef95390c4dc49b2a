/*
 * Kotlin extension functions that format numbers and file sizes and match strings, with their
 * format patterns, unit labels and regex supplied by StringDecoder.decode at call time.
 */
package app.util

import app.util2.StringDecoder
import java.util.Formatter

/**
 * 格式化工具类
 * 提供各种数据格式化功能
 */

/**
 * 一天的毫秒数常量
 */
const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

/**
 * 百分比格式化扩展函数
 * 公式 0.01F * number
 */
fun Int.formatPercent() = Formatter().format(StringDecoder.decode("", ""), this * 0.01F).toString()

/**
 * 百分比格式化扩展函数
 * 公式 0.01F * number
 */
fun Long.formatPercent() = Formatter().format(StringDecoder.decode("", ""), this * 0.01F).toString()

/**
 * 判断浮点数是否有小数部分
 * @return Boolean 如果数字有小数部分返回true，否则返回false
 */
fun Float.hasFraction(): Boolean {
    // 计算数字对1取模的结果，如果结果为0则表示是整数
    val remainder = this.rem(1)
    
    // 如果余数为0，则表示是整数，返回false
    // 否则表示有小数部分，返回true
    return !(remainder == 0f)
}

/**
 * 格式化浮点数到一定的小数位
 * @param decimals 小数位数
 * @param roundingMode 舍入模式
 * @return 格式化后的浮点数
 */
fun Float.roundFloat(decimals: Int, roundingMode: java.math.RoundingMode = java.math.RoundingMode.FLOOR): Float {
    var pattern = StringDecoder.decode("", "")
    // Appends one '#' per requested decimal place, so decimals of 3 adds '###'; zero or negative
    // decimals add nothing because the range is empty.
    for (i in 1..decimals) {
        pattern += "#"
    }
    val df = java.text.DecimalFormat(pattern, java.text.DecimalFormatSymbols(java.util.Locale.US)).apply {
        this.roundingMode = roundingMode
    }
    // The rounded text is parsed back into a binary float; Locale.US symbols make the decimal
    // separator '.', which toFloat expects.
    return df.format(this).toFloat()
}

/**
 * 格式化浮点数到一定的小数位
 * @param decimals 小数位数
 * @param roundingMode 舍入模式
 * @return 格式化后的浮点数
 */
fun Double.roundDouble(decimals: Int, roundingMode: java.math.RoundingMode = java.math.RoundingMode.FLOOR): Double {
    var pattern = StringDecoder.decode("", "")
    for (i in 1..decimals) {
        pattern += "#"
    }
    val df = java.text.DecimalFormat(pattern, java.text.DecimalFormatSymbols(java.util.Locale.US)).apply {
        this.roundingMode = roundingMode
    }
    return df.format(this).toDouble()
}

/**
 * 验证字符串是否匹配正则表达式
 * @return true 如果字符串匹配正则表达式，否则false
 */
fun String.matchesRegex(): Boolean {
    return Regex(StringDecoder.decode("", "")).matches(this)
}

/**
 * Double格式化
 * @return 格式化后的字符串
 */
fun Double.formatDouble() = Formatter().format(StringDecoder.decode("", ""), this).toString()

/**
 * Float格式化
 * @return 格式化后的字符串
 */
fun Float.formatFloat() = StringDecoder.decode("", "").format(this)

/**
 * 格式化文件大小显示
 * @return 格式化后的文件大小字符串
 */
fun Long.formatFileSize(): String {
    // Non-positive sizes return early, which also keeps log10 below from seeing zero or a negative
    // value.
    if (this <= 0) return StringDecoder.decode("", "")
    val units = arrayOf(StringDecoder.decode("", ""), 
                      StringDecoder.decode("", ""), 
                      StringDecoder.decode("", ""), 
                      StringDecoder.decode("", ""), 
                      StringDecoder.decode("", ""))
    val size = this.toDouble()
    // Counts whole powers of 1024 in the size: e.g. 5,000,000 gives log1024 of about 2.22, so
    // index 2.
    val digitGroups = (Math.log10(size) / Math.log10(1024.0)).toInt()
    // The size is scaled down by 1024 to that power, e.g. 5,000,000 / 1,048,576 is about 4.77, and
    // paired with units[2].
    return StringDecoder.decode("", "").format(size / Math.pow(1024.0, digitGroups.toDouble()), units[digitGroups])
}
