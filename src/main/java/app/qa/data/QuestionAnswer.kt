/*
 * Room entity for one question_answer row, pairing a question with one correct and one incorrect
 * answer stored in columns answer_0 and answer_1, with an id Room generates on insert.
 */
package app.qa.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util2.StringDecoder

@Entity(tableName = "question_answer")
data class QuestionAnswer(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val question: String,
    @ColumnInfo(name = "answer_0") val answerCorrect: String,
    @ColumnInfo(name = "answer_1") val answerIncorrect: String,
) {
    /**
     * Builds the text as a decoded prefix, then the id, question and both answers separated by
     * decoded strings, then a closing parenthesis.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        builder.append(this.id).append(StringDecoder.decode("", ""))
        builder.append(this.question).append(StringDecoder.decode("", ""))
        builder.append(this.answerCorrect).append(StringDecoder.decode("", ""))
        builder.append(answerIncorrect).append(')')
        return builder.toString()
    }
}
