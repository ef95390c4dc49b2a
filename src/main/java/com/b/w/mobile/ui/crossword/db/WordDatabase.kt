/*
 * Room database for the WordEntity table alone; changing that entity's columns requires raising
 * version 1 and migrating.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import db.bank.WordEntity
import db.bank.WordDao

@Database(entities = arrayOf(WordEntity::class), version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() { //数据库抽象类
    abstract fun wordDao(): WordDao //一堆Dao接口对象，可以只是一个
}
