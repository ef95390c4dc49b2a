/*
 * Keeps a fixed list of sixteen decoded strings and exposes it through a MutableStateFlow. The
 * list is built lazily, but wordsState calls getWords during construction, so all decoding runs
 * when the view model is created.
 */
package NorsaLin

import android.app.Application
import app.adapters.StringResourceViewModel
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class WordListViewModel(application: Application) : StringResourceViewModel(application) {
    
    /**
     * Because of lazy, the list is built once and later getWords calls return the same instance.
     */
    private val words = lazy {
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
            StringDecoder.decode("", "")
        )
    }

    /**
     * This must stay below words. Kotlin runs property initializers in declaration order, and
     * words would still be null here if the two were swapped.
     */
    val wordsState = MutableStateFlow(getWords())

    fun getWords(): List<String> {
        return words.value
    }
}
