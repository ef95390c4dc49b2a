/*
 * Carries one text label with a Float score and implements Parcelable by hand, so an instance can
 * be written to an Android Parcel and rebuilt from it.
 */
package com.bw.ui_measure.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NameScore(
        var text: String = "",
        var score: Float = 0f
) : Parcelable {

    // Written out by hand: the build has no parcelize compiler plugin.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeFloat(score)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NameScore> {
        /**
         * Reads the string and then the float, in the order writeToParcel writes them; a null
         * string comes back as empty text.
         */
        override fun createFromParcel(source: Parcel): NameScore = NameScore(source.readString() ?: "", source.readFloat())

        override fun newArray(size: Int): Array<NameScore?> = arrayOfNulls(size)
    }
}
