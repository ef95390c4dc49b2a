/*
 * Pairs a Long log_id with a list of WordsRet entries, empty by default.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class TextRet(
        var log_id:Long = 0,
        var words_result: List<WordsRet> = emptyList(),
)
