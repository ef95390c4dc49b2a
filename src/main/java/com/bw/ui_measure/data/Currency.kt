/*
 * Wraps a log id and one CurrencyResult; every field has a default value.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class Currency(
	var log_id:Long = 0,
	var result:CurrencyResult = CurrencyResult(),
)
