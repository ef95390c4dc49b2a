/*
 * Wraps a single words string, empty by default; TextRet holds a list of these.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class WordsRet(
        var words: String = ""
)
