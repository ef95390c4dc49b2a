/*
 * Holds a single landmark name string, which defaults to empty when absent.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class LandmarkResult(
	var landmark:String = "",
)
