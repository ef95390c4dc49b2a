/*
 * Extension functions on epoch-millisecond Long values that each build a fresh Calendar in the
 * default time zone, then set fields or add amounts and read the millis back. The format strings
 * come from StringDecoder once, when the file's properties load. TimeUtils forwards to the same
 * extensions for static-style callers. No state is shared between calls.
 */
package app.util

import app.util2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JvmField
val FIRST_FORMAT: String = StringDecoder.decode("", "")

@JvmField
val SECOND_FORMAT: String = StringDecoder.decode("", "")

@JvmField
val THIRD_FORMAT: String = StringDecoder.decode("", "")

/**
 * Hours are not wrapped, while minutes and seconds are reduced mod 60. For example, 3,725,000 ms
 * gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
 */
fun Long.formatDuration(): String =
    String.format(StringDecoder.decode("", ""),
        TimeUnit.MILLISECONDS.toHours(this),
        TimeUnit.MILLISECONDS.toMinutes(this) % 60,
        TimeUnit.MILLISECONDS.toSeconds(this) % 60
    )

/**
 * The fields are cleared in the default zone, so the result is local midnight of the same day.
 */
fun Long.truncateToDay() = Calendar.getInstance().let {
    it.timeInMillis = this
    it[Calendar.HOUR_OF_DAY] = 0
    it[Calendar.MINUTE] = 0
    it[Calendar.SECOND] = 0
    it[Calendar.MILLISECOND] = 0
    it.timeInMillis
}

/**
 * add carries across day, month and year boundaries, and a negative gap moves backwards.
 */
fun Long.addHours(gap: Int) = Calendar.getInstance().let {
    it.timeInMillis = this
    it.add(Calendar.HOUR, gap)
    it.timeInMillis
}

fun Long.truncateToHour() = Calendar.getInstance().let {
    it.timeInMillis = this
    it[Calendar.MINUTE] = 0
    it[Calendar.SECOND] = 0
    it[Calendar.MILLISECOND] = 0
    it.timeInMillis
}

// Day 0 rolls back to the last day of the previous month.
fun Long.truncateToMidnight() = Calendar.getInstance().let {
    it.timeInMillis = this
    it[Calendar.DATE] = 0
    it[Calendar.HOUR_OF_DAY] = 0
    it[Calendar.MINUTE] = 0
    it[Calendar.SECOND] = 0
    it[Calendar.MILLISECOND] = 0
    it.timeInMillis
}

/**
 * The week number follows the default locale's first-day-of-week and minimal-days rules.
 */
fun Long.weekOfYear() = Calendar.getInstance().let {
    it.timeInMillis = this
    it.get(Calendar.WEEK_OF_YEAR)
}

/**
 * add keeps the day valid, so 29 February plus one year gives 28 February.
 */
fun Long.addYears(gap: Int) = Calendar.getInstance().let {
    it.timeInMillis = this
    it.add(Calendar.YEAR, gap)
    it.timeInMillis
}

/**
 * A new formatter is built on every call with a fixed Locale.CHINA and the default time zone.
 */
fun Long.formatWith(pattern: String): String =
    SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))

object TimeUtils {
    fun truncateToDay(time: Long) = time.truncateToDay()

    fun addHours(time: Long, gap: Int) = time.addHours(gap)

    fun addYears(time: Long, gap: Int) = time.addYears(gap)

    fun formatDateTime(time: Long, pattern: String) = time.formatWith(pattern)

    // Returns the hour of day as an Int from 0 to 23, not formatted text.
    fun hourFormat(time: Long) = Calendar.getInstance().let {
        it.timeInMillis = time
        it.get(Calendar.HOUR_OF_DAY)
    }
}
