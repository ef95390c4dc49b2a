/*
 * Room DAO that looks up question rows by id; an unknown id yields an empty list.
 */
package app.qa.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuestionDao {
    @Query(value = "SELECT * FROM question_answer WHERE id=:id")
    fun findById(id: Int): List<QuestionAnswer>
}
