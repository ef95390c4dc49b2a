/*
 * Room database for the IdiomEntity table alone; the generated subclass supplies the IdiomDao that
 * idiomDao returns.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import db.bank.IdiomEntity
import db.bank.IdiomDao

@Database(entities = arrayOf(IdiomEntity::class), version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() { //数据库抽象类
    abstract fun idiomDao(): IdiomDao //一堆Dao接口对象，可以只是一个
}
