/*
 * Room queries over group_message by _id; updateType takes no type and always sets it to 6.
 */
package app.chat.db

import androidx.room.Dao
import androidx.room.Query
import app.callback2.GroupMessage

@Dao
interface MessageDao {

    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun findUpToId(id: Int): List<GroupMessage>

    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun findById(id: Int): List<GroupMessage>

    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateType(id: Int)
}
