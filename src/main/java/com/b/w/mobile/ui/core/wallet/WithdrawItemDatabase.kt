/*
 * Room database whose only table is WithdrawItem, read and written through the CachedPageDao that
 * Room implements.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import NorsaLin.CachedPageDao
import NorsaLin.WithdrawItem

@Database(entities = arrayOf(WithdrawItem::class), version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() { //数据库抽象类
    abstract fun cachedPageDao(): CachedPageDao //一堆Dao接口对象，可以只是一个
}
