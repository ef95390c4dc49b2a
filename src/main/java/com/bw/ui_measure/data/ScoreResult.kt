/*
 * Groups a result type code, a file path, text, a time string and a list of NameScore entries, and
 * flattens them into a Parcel and back. Each list element is written and read through NameScore's
 * own Parcelable code.
 */
package com.bw.ui_measure.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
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
) : Parcelable {

    // Written out by hand: the build has no parcelize compiler plugin.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultType)
        dest.writeString(filePath)
        dest.writeString(text)
        dest.writeString(time)
        dest.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScoreResult> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; null strings become empty and
         * a null list becomes an empty ArrayList.
         */
        override fun createFromParcel(source: Parcel): ScoreResult = ScoreResult(
            source.readInt(), source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.createTypedArrayList(NameScore.CREATOR) ?: ArrayList()
        )

        override fun newArray(size: Int): Array<ScoreResult?> = arrayOfNulls(size)
    }
}
