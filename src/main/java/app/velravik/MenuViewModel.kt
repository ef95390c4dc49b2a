/*
 * Keeps a fixed list of words built from StringTable.decode results and exposes it through a
 * MutableStateFlow seeded with that list. The list is built once and cached. The same flow
 * instance is handed to every caller, so a write by one caller changes what every collector sees.
 */
package app.velravik

import android.app.Application
import app.adapters.StringResourceViewModel
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow

class MenuViewModel(
    application: Application
) : StringResourceViewModel(application) {

    /**
     * Although declared lazy, this runs during construction because wordsState's initializer reads
     * it. It must stay above wordsState: below it, the lazy delegate would still be unset when
     * that initializer runs, and it would fail with a NullPointerException.
     */
    private val defaultWordList by lazy {
        listOf(
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", ""),
            StringTable.decode("", "")
        )
    }
    /**
     * StateFlow drops a new value equal to the current one, so assigning an equal list emits
     * nothing.
     */
    private val wordsState = MutableStateFlow(getDefaultWords())

    /**
     * The lazy cache means every call returns the same list instance.
     */
    fun getDefaultWords(): List<String> {
        return defaultWordList
    }


    /**
     * Hands out the mutable flow itself, so callers can both collect and replace the word list.
     */
    fun getWordsState(): MutableStateFlow<List<String>> {
        return wordsState
    }

}
