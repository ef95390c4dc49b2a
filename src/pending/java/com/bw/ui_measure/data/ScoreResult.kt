package com.bw.ui_measure.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ScoreResult(
        /**结果类型*/
        var resultType: Int = 0,
        /**文件路径*/
        var filePath: String = "",
        /**文字内容*/
        var text: String = "",
        /**结果时间*/
        var time: String = "",
        /**评分结果，将pair放入列表中*/
        var list: ArrayList<NameScore> = ArrayList<NameScore>(),
) : Parcelable
