/*
 * Currency details: four strings defaulting to empty, plus an integer hasdetail flag defaulting to
 * zero.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class CurrencyResult(
	var currencyName:String = "",
	var hasdetail:Int = 0,
	var currencyCode:String = "",
	var currencyDenomination:String = "",
	var year:String = "",
)
