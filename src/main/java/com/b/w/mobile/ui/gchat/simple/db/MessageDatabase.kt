/*
 * Room database storing GroupMessage rows, reached through the generated messageDao; exportSchema
 * false means Room writes no schema file.
 */
package com.b.w.mobile.ui.gchat.simple.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.callback2.GroupMessage
import app.chat.db.MessageDao

@Database(entities = arrayOf(GroupMessage::class), version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() { //数据库抽象类
    abstract fun messageDao(): MessageDao //一堆Dao接口对象，可以只是一个
}
