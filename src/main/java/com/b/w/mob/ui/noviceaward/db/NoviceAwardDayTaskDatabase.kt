/*
 * Room database holding only the NoviceAwardDayTask table; Room generates this class's
 * implementation and the DAO that the accessor returns.
 */
package com.b.w.mob.ui.noviceaward.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.entry.NoviceAwardDayTask
import app.entry.NoviceAwardDayTaskDao

@Database(entities = arrayOf(NoviceAwardDayTask::class), version = 1, exportSchema = false)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() { //数据库抽象类
    abstract fun noviceAwardDayTaskDao(): NoviceAwardDayTaskDao //一堆Dao接口对象，可以只是一个
}
