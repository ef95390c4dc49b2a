package app.player

import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import app.util2.StringDecoder
import support.CharAppender

/**
 * Represents an audio track item that includes display data and playback information.
 *
 * @property title The name or label of the track.
 * @property time The time text of the track.
 * @property img1 The primary image of the track.
 * @property img2 A secondary image of the track.
 * @property mp3Url The URL of the audio file.
 * @property level The level text of the track.
 */
data class TrackItem(
    val title: String?,
    val time: String?,
    val img1: String?,
    val img2: String?,
    val mp3Url: String?,
    val level: String?
) {

    /**
     * Returns a string representation of this track built from encoded labels.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        TextAppender.append(builder, title, "", "")
        TextAppender.append(builder, time, "", "")
        TextAppender.append(builder, img1, "", "")
        TextAppender.append(builder, img2, "", "")
        TextAppender.append(builder, mp3Url, "", "")
        return CharAppender.append(builder, level, ')')
    }
}
