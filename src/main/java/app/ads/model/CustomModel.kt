/*
 * Data model of one string, printed as a decoded prefix, the value and ')'.
 */
package app.ads.model

import app.util2.StringTable
import support.CharAppender

data class CustomModel(val customModel: String) {
    override fun toString(): String {
        return CharAppender.append(StringBuilder().append(StringTable.decode("", "")), customModel, ')')
    }
}
