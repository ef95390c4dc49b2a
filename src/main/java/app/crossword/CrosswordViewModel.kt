/*
 * Tracks the player's level and two per-day counters, and publishes them, the ten-level grid page
 * and the words to show through state flows for the UI. The two counters are stored under keys
 * built from the server time truncated to a day plus a prefix, so each day reads its own stored
 * values. setCrosswordConfig has to run first, because it loads the counters and supplies
 * passTimes, which loadGridPage uses to mark reward levels. nextPage and resetPage change the
 * counters and write each new value back to PreferenceStore right away.
 */
package app.crossword

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.adapters.StringResourceViewModel

import app.prefs.PreferenceStore

import app.json.TimeSync

import app.util.TimeUtils

import app.util2.StringDecoder

import db.bank.DatabaseSeeder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(app: Application) : StringResourceViewModel(app) {
    val crosswordState = MutableStateFlow<TimesInfo?>(null)
    val pageFlow = MutableStateFlow(0)
    val pageSizeFlow = MutableStateFlow(0)
    val currentWordsFlow = MutableStateFlow<Pair<String, String>?>(null)
    val wordsFlow = MutableStateFlow<MutableList<String>?>(null)
    val gridFlow = MutableStateFlow<List<LevelReward>?>(null)

    private val PAGE_ROWS = 10
    private val PAGE_COLUMNS = 10

    private val cellKeyPrefix = StringDecoder.decode("", "")
    private val pageKeyPrefix = StringDecoder.decode("", "")

    private val progressKey = StringDecoder.decode("", "")
    private val pageKey = StringDecoder.decode("", "")

    /**
     * Level number, read from PreferenceStore with 1 as the fallback; only nextPage changes it,
     * and nextPage stores it again each time.
     */
    var currentIndex =
        PreferenceStore.getInstance().getInt(progressKey, 1)
        private set
    private val animationDuration = 300
    private val maxWordId = 2500

    fun setCrosswordConfig(config: TimesInfo) {
        crosswordState.value = config
        // On a day with nothing stored under today's keys, the fallbacks are 10 for pageFlow and
        // 10 for pageSizeFlow.
        pageFlow.value = PreferenceStore.getInstance().getInt(
            (TimeUtils.truncateToDay(TimeSync.getServerTime())).toString() + cellKeyPrefix,
            PAGE_ROWS
        )
        pageSizeFlow.value = PreferenceStore.getInstance().getInt(
            (TimeUtils.truncateToDay(TimeSync.getServerTime())).toString() + pageKeyPrefix,
            PAGE_COLUMNS
        )

    }

    fun loadGridPage() {
        viewModelScope.launch(Dispatchers.IO) {
            val index = currentIndex

            // Last level of the block of ten that holds the current level
            val PAGE_ROWS =
                (if ((index % 10 == 0)) (index / 10) else (index / 10 + 1)) * 10

            // With index 23 the block end is 30 and the page holds levels 21 to 30; with index 30
            // it is still 30, so a multiple of ten stays on its own page.
            gridFlow.value = ((PAGE_ROWS - 9)..PAGE_ROWS)
                .map { level ->
                    val status = when {
                        // Status comes from comparing each level with currentIndex, so only one
                        // cell in the page can be CURRENT.
                        level > currentIndex -> AdContext.UNANSWERED
                        level == currentIndex -> AdContext.CURRENT
                        else -> AdContext.ANSWERED
                    }
                    // reward is true for every passTimes-th level, falling back to 5 when no
                    // config is set; with 5, levels 25 and 30 of the page 21 to 30 are rewards.
                    LevelReward(
                        level = level,
                        status = status,
                        reward = ((level % (crosswordState.value?.passTimes ?: 5) == 0))
                    )
                }.toList()
            DatabaseSeeder.idiomDao
                .findIdiomsById(currentIndex).let {
                    // Only the first idiom found is used; with no match, currentWordsFlow keeps
                    // its earlier value.
                    if (it.isNotEmpty()) {
                        currentWordsFlow.value = Pair(it[0].firstWord, it[0].secondWord)
                    }
                }
            // Four random words, skipping ids that have no entry
            wordsFlow.value = (1..maxWordId)
                .shuffled()
                .take(4)
                .map {
                    // Dropping the empty lookups means the list can hold fewer than four words.
                    DatabaseSeeder.wordDao
                        .findWordsById(it)
                }
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .toMutableList()
        }

    }

    fun nextPage() {
        currentIndex += 1

        // This counter is stored under today's key, so the decrement still holds after the app
        // restarts on the same day.
        pageFlow.value -= 1

        PreferenceStore.getInstance().putInt(
            (TimeUtils.truncateToDay(TimeSync.getServerTime())).toString() + cellKeyPrefix,
            pageFlow.value
        )

        PreferenceStore.getInstance().putInt(progressKey, currentIndex)

    }

    fun resetPage() {
        // One unit is taken from the per-day page counter, and pageFlow goes back to its default
        // of 10. Both values are stored under today's keys.
        pageSizeFlow.value -= 1
        pageFlow.value = PAGE_ROWS
        PreferenceStore.getInstance().putInt(
            TimeUtils.truncateToDay(TimeSync.getServerTime())
                .toString() + cellKeyPrefix, pageFlow.value
        )
        PreferenceStore.getInstance().putInt(
            TimeUtils.truncateToDay(TimeSync.getServerTime())
                .toString() + pageKeyPrefix, pageSizeFlow.value
        )

    }


}
