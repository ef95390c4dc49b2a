package com.bw.ui_measure.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.StringDecoder
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MsResult(
    var upAngle:Float,
    var middleAngle:Float,
    var downAngle:Float,
    var distance:Float,
    var userHeight:Float,
    var height:Float
):Parcelable {

    override fun toString(): String {
        return "${StringDecoder.decode("", "")}$height\n${StringDecoder.decode("", "")}$distance\n${StringDecoder.decode("", "")}$userHeight\n${StringDecoder.decode("", "")}$upAngle\n${StringDecoder.decode("", "")}$downAngle\n"
    }

}
