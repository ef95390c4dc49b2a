/*
 * Two mutable non-null strings; @Keep protects the class from shrinking and renaming.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep data class BaikeInfo(var baike_url: String = "",
                        var description: String = "")
