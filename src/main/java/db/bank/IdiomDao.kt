/*
 * Looks up idiom rows by id.
 */
package db.bank

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdiomDao {

    @Query(value = "SELECT * FROM idiom_bank WHERE id=:id")
    fun findIdiomsById(id: Int): List<IdiomEntity>
}
