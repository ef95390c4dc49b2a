/*
 * Room entity for one row of table withdraw_item_2: an amount, a separate displayed amount, an
 * optional flag, a weight, a required view count and four boolean markers.
 */
package NorsaLin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util2.StringDecoder
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender

@Entity(tableName = "withdraw_item_2")
data class WithdrawItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "cash")
    val cash: Int,
    @ColumnInfo("cash_visible")
    val cashVisible: Int,
    @ColumnInfo("flag")
    val flag: String?,
    @ColumnInfo("weight")
    val weight: Int,
    @ColumnInfo("need_view_count")
    val needViewCount: Int,
    @ColumnInfo("novice")
    val isNovice: Boolean,
    @ColumnInfo("huge")
    val isHuge: Boolean,
    @ColumnInfo("mirage")
    val isMirage: Boolean,
    @ColumnInfo("fake_novice")
    val isFakeNovice: Boolean
) {
    /**
     * Builds the text from a decoded prefix, keyed appenders for the six scalar fields, then the
     * booleans with decoded separators, closing with ')'.
     */
    override fun toString() = buildString {
        append(StringDecoder.decode("", ""))
        IntAppender.appendIntKeyed(this, id, "", "")
        IntAppender.appendIntKeyed(this, cash, "", "")
        IntAppender.appendIntKeyed(this, cashVisible, "", "")
        // flag may be null and is passed to the text appender unchanged.
        TextAppender.appendTextKeyed(this, flag, "", "")
        IntAppender.appendIntKeyed(this, weight, "", "")
        IntAppender.appendIntKeyed(this, needViewCount, "", "")
        // Booleans are appended directly and render as true or false.
        append(isNovice)
        append(StringDecoder.decode("", ""))
        append(isHuge)
        append(StringDecoder.decode("", ""))
        append(isMirage)
        append(StringDecoder.decode("", ""))
        append(isFakeNovice)
        append(')')
    }
}
