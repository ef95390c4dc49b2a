/*
 * Room database with a single QuestionAnswer table; Room generates the concrete class, including
 * the QuestionDao implementation returned here.
 */
package com.b.w.mobile.ui.qa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.qa.data.QuestionAnswer
import app.qa.data.QuestionDao

@Database(entities = arrayOf(QuestionAnswer::class), version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() { //数据库抽象类
    abstract fun questionDao(): QuestionDao   //一堆Dao接口对象，可以只是一个
}
