/*
 * Holds a seven-day check-in strip and a list of decoded week labels, each exposed through a
 * MutableStateFlow. refreshDayStates reads the recorded day numbers and the elapsed-day count from
 * SignInConfig on the IO dispatcher, marks the matching DayItem entries in place, then assigns the
 * list to daysFlow. The day list is shared mutable state: each refresh writes into the same
 * DayItem objects and never resets a state back to 0.
 */
package app.checkin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.adapters.StringResourceViewModel
import app.checkin.RewardTable as SignInConfig
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TrackerViewModel(application: Application) : StringResourceViewModel(application) {
    /**
     * The labels are decoded once, on the first read of weekLabels.
     */
    private val weekLabelsLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Reading weekLabels here runs the lazy block during construction. This works because
     * weekLabelsLazy is declared above, and property initializers run in declaration order.
     */
    private val _weekLabelsFlow = MutableStateFlow(weekLabels)
    val weekLabels: List<String> get() = weekLabelsLazy.value
    
    val weekLabelsFlow: MutableStateFlow<List<String>> get() = _weekLabelsFlow

    /**
     * Day numbers run 1..7, so day d sits at index d - 1. Every entry starts in state 0.
     */
    private val days = listOf(
        DayItem(1, StringDecoder.decode("", ""), 0),
        DayItem(2, StringDecoder.decode("", ""), 0),
        DayItem(3, StringDecoder.decode("", ""), 0),
        DayItem(4, StringDecoder.decode("", ""), 0),
        DayItem(5, StringDecoder.decode("", ""), 0),
        DayItem(6, StringDecoder.decode("", ""), 0),
        DayItem(7, StringDecoder.decode("", ""), 0)
    )
    
    private val _daysFlow = MutableStateFlow(days)
    val daysFlow: MutableStateFlow<List<DayItem>> get() = _daysFlow
    
    fun refreshDayStates() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each returned value must lie in 1..7, because it is used as the index days[day - 1].
            val signDayDigits = SignInConfig.getSignDayDigits()
            
            // 将已记录的日期设置为状态 2
            signDayDigits.forEach { day ->
                days[day - 1].state = 2 // 标记为已签到
            }
            
            // 当前天在 1..7 内且尚未记录时标记为待签到
            val currentDay = SignInConfig.getElapsedDays() + 1
            // For example, getElapsedDays() returning 2 gives currentDay 3. If 3 is not among the
            // recorded days, days[2] becomes 1. The contains check keeps an already signed day at
            // state 2.
            if (currentDay in 1..7 && !signDayDigits.contains(currentDay)) {
                days[currentDay - 1].state = 1 // 标记为待签到
            }
            // Assigns the same list instance whose items were just changed in place.
            _daysFlow.value = days
        }
    }
}
