/*
 * Holds the preference keys and helpers behind a daily check-in reward scheme: a lazily built
 * per-day reward table in cents, a daily count that resets per calendar day, a string of check-in
 * day digits, cycle start and expiry timestamps, and a running reward total. All persistent state
 * is read and written through the PreferenceStore singleton. formatMoney and buildHighlightedText
 * turn cent amounts into displayed text.
 */
package app.checkin

import logging.AppLogger
import app.prefs.PreferenceStore
import app.util.TimeUtils
import app.util2.StringDecoder
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar
import java.util.Formatter

object RewardTable {

    @JvmField
    val earnedKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val startTimeKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val expireTimeKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val pendingKey = StringDecoder.decode(
        "",
        "",
    )
    @JvmField
    val signDaysKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val lastSignKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val dailyCountKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val totalRewardKey = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val rewardTimeKey = StringDecoder.decode(
        "",
        ""
    )
    /**
     * The table covers days 0..MAX_DAYS. Day 0 takes INITIAL_POOL, and later days split what is
     * left of TOTAL_POOL.
     */
    const val MAX_DAYS = 70
    const val TOTAL_POOL = 9900
    const val INITIAL_POOL = 7990
    const val MILLIS_PER_DAY = 86_400_000L

    // Reward amount (in cents) for each day index.
    val rewardTable: Map<Int, Int> by lazy {
        // Builds MAX_DAYS + 1 = 71 entries. For example, day 1 is (9900 - 7990) / 5 = 382, and day
        // 2 is (9900 - 8372) / 5 = 305 after integer division.
        val days = MAX_DAYS + 1
        val rewards = mutableListOf<Int>()
        for (day in 0 until days) {
            val spent = rewards.sum()
            // Only the first pass, day 0, sees an empty list.
            val baseReward = if (rewards.size < 1) {
                INITIAL_POOL
            } else {
                (TOTAL_POOL - spent) / multiplierForDay(day)
            }
            // Once the quotient drops below 1, including a negative leftover after spending passes
            // TOTAL_POOL, the reward is floored to 1.
            val reward = baseReward.takeIf { it >= 1 } ?: 1
            rewards.add(reward)
            AppLogger.log(
                StringDecoder.decode(
                    "",
                    ""
                ) + day +
                        StringDecoder.decode(
                            "",
                            ""
                        ) + (spent + reward) / 100.0f +
                        StringDecoder.decode(
                            "",
                            ""
                        ) + reward / 100.0f
            )
        }
        // Keys are the list indices, so the map holds exactly days 0..70.
        rewards.mapIndexed { index, value -> index to value }.toMap()
    }

    fun getDailyCount(): Int {
        val lastTime = PreferenceStore.getInstance().getLong(
            lastSignKey,
            0
        )
        val value = PreferenceStore.getInstance().getInt(
            dailyCountKey,
            9
        )
        // A missing last-sign time (0) or one on an earlier calendar day reports the full count of
        // 9 without writing it back.
        return if (isBeforeToday(lastTime)) {
            9
        } else {
            value
        }
    }

    fun hasRemainingCount(): Boolean {
        // Reads the stored count directly, without the new-day check getDailyCount applies.
        return PreferenceStore.getInstance().getInt(
            dailyCountKey,
            9
        ) > 0
    }

    fun consumeDailyCount() {
        // Decrements from the stored value (default 9) and clamps at 0, so repeated calls stop at
        // 0.
        val remaining = PreferenceStore.getInstance().getInt(
            dailyCountKey,
            9
        ) - 1
        PreferenceStore.getInstance().putInt(
            dailyCountKey,
            if (remaining < 0) 0 else remaining,
        )
    }

    fun addEarned(amount: Long): Long {
        // Read, add and write are separate calls, and the new total is returned for display.
        val newTotal = PreferenceStore.getInstance().getLong(totalRewardKey, 0) + amount
        PreferenceStore.getInstance().putLong(totalRewardKey, newTotal)
        return newTotal
    }

    fun resetDailyCount() {
        PreferenceStore.getInstance().putInt(
            dailyCountKey,
            9,
        )
    }

    fun getSignDayDigits(): List<Int> {

        val signDays = PreferenceStore.getInstance().getString(signDaysKey, "")
        if (signDays.isNullOrEmpty()) {
            return emptyList()
        }
        // Each stored character becomes one entry; digitToInt throws IllegalArgumentException on a
        // non-digit character.
        return signDays.map { char ->
            char.digitToInt()
        }
    }

    fun getSignDayCount(): Int = getSignDayDigits().size

    fun incrementSignDays(day: Int) {
        val pref = PreferenceStore.getInstance()
        // Appends the day's decimal text, so only days 0 to 9 read back as a single entry.
        val signDays = pref.getString(signDaysKey, "") + day
        pref.putString(signDaysKey, signDays)
    }

    fun getElapsedDays(): Int {
        val currentTime = System.currentTimeMillis()
        val signTime = PreferenceStore.getInstance().getLong(startTimeKey, 0)
        // Returns 0 when no cycle start is stored or the start lies in the future.
        if (signTime == 0L || signTime > currentTime) {
            return 0
        }
        // Counts whole days between the day-truncated timestamps.
        return ((TimeUtils.truncateToDay(currentTime) - TimeUtils.truncateToDay(signTime)) / MILLIS_PER_DAY).toInt()
    }

    fun getRewardForDay(day: Int): Int {
        val reward = rewardTable[day] ?: 1

        AppLogger.log(
            StringDecoder.decode(
                "",
                "",
            ) + day +
                    StringDecoder.decode(
                        "",
                        "",
                    ) + reward
        )
        return reward
    }

    /**
     * Divides cents by 100 as a float before formatting, e.g. 382 becomes 3.82.
     */
    fun formatMoney(amount: Long): String {
        val fmt = Formatter()
        fmt.format(
            StringDecoder.decode(
                "",
                ""
            ),
            amount * 0.01F
        )
        return fmt.toString()
    }

    fun getRemainingDays(): Int {
        val end = PreferenceStore.getInstance().getLong(expireTimeKey, 0L)
        // With no expiry stored, a fixed 6 is reported.
        if (end == 0L) {
            return 6
        }
        val delta = end - System.currentTimeMillis()
        // Less than one full day remaining counts as 0. Otherwise the result is floored, so 2.5
        // days gives 2.
        if (delta <= 0L || delta < MILLIS_PER_DAY) {
            return 0
        }
        return (delta / MILLIS_PER_DAY).toInt()
    }

    fun hasSignedToday(): Boolean {
        // Returns true whenever getDailyCount is positive, including the value 9 reported on a new
        // day.
        return getDailyCount() > 0
    }

    fun buildHighlightedText(
        context: Context,
        color: Int,
        srcContent: String,
        targetText: String,
    ): SpannableString {
        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                color,
                context.theme
            )
        )
        val spannableString = SpannableString(srcContent)
        // Only the first occurrence of targetText is colored; indexOf returns -1 when it is
        // absent, which makes setSpan throw.
        val start = srcContent.indexOf(targetText)
        // 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(
            colorSpan,
            start,
            start + targetText.length,
            18,
        )
        return spannableString
    }

    fun isBeforeToday(pre: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = pre
        val now = Calendar.getInstance()
        // Compares year and day of year in the default time zone, so a later time on the same day,
        // or any future day, is false.
        if (now[Calendar.YEAR] > calendar[Calendar.YEAR]) {
            return true
        }
        return now[Calendar.YEAR] == calendar[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] > calendar[Calendar.DAY_OF_YEAR]
    }

    fun isExpired(): Boolean {
        val end = PreferenceStore.getInstance().getLong(expireTimeKey, 0L)
        // Without a stored expiry the cycle never counts as expired.
        if (end == 0L) {
            return false
        }
        return end <= System.currentTimeMillis()
    }

    fun startNewCycle() {
        val startTime = System.currentTimeMillis()
        PreferenceStore.getInstance().putLong(startTimeKey, startTime)
        // 604_800_000 ms is seven days. Expiry is the day-truncated moment seven days after the
        // start, and both values are overwritten on each call.
        val expire = TimeUtils.truncateToDay(startTime + 604_800_000L)
        PreferenceStore.getInstance().putLong(expireTimeKey, expire)
    }

    fun multiplierForDay(day: Int): Int {
        // Days 0 to 5 divide by 5, days 6 to 10 by 10, and later days by 15.
        return when {
            day <= 5 -> 5
            day <= 10 -> 10
            else -> 15
        }
    }
}
