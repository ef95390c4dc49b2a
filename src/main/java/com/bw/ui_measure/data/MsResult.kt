/*
 * Carries six float measurement values (three angles, a distance and two heights) and implements
 * Parcelable by hand, writing and reading the floats in one fixed positional order.
 */
package com.bw.ui_measure.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.StringDecoder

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
        // middleAngle does not appear in this text, although it is still compared, hashed and
        // parcelled.
        return "${StringDecoder.decode("", "")}$height\n${StringDecoder.decode("", "")}$distance\n${StringDecoder.decode("", "")}$userHeight\n${StringDecoder.decode("", "")}$upAngle\n${StringDecoder.decode("", "")}$downAngle\n"
    }

    // Written out by hand: the build has no parcelize compiler plugin.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel exactly, because
        // reordering either side would silently swap fields.
        dest.writeFloat(upAngle)
        dest.writeFloat(middleAngle)
        dest.writeFloat(downAngle)
        dest.writeFloat(distance)
        dest.writeFloat(userHeight)
        dest.writeFloat(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MsResult> {
        /**
         * Reads the floats by position into the constructor as upAngle, middleAngle, downAngle,
         * distance, userHeight and height.
         */
        override fun createFromParcel(source: Parcel): MsResult = MsResult(
            source.readFloat(), source.readFloat(), source.readFloat(),
            source.readFloat(), source.readFloat(), source.readFloat()
        )

        override fun newArray(size: Int): Array<MsResult?> = arrayOfNulls(size)
    }
}
