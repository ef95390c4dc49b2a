/*
 * Looks up words by id.
 */
package db.bank

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WordDao {
    @Query(value = "SELECT word FROM word_bank WHERE id=:id")
    fun findWordsById(id: Int): List<String>
}
