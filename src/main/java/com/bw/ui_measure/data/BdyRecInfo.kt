/*
 * A scored name with an optional BaikeInfo, which stays null unless set.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep data class BdyRecInfo(var score: Float = 0f,
                         var name: String = "",
                         var baike_info: BaikeInfo? = null)
