/*
 * Maps rows of the Room table group_message to objects. A null rowId lets the database generate
 * the key on insert, and type is the only mutable field.
 */
package app.callback2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "group_message")
data class GroupMessage(
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true) val rowId: Int?,
    val next: Int?,
    var type: Int?,
    val name: String?,
    @ColumnInfo(name = "npc_face") val npcFace: String?,
    @ColumnInfo(name = "desc_text") val descText: String?,
    @ColumnInfo(name = "desc_url") val descUrl: String?
)
