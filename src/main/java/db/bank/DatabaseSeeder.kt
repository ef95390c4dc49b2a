/*
 * Builds the idiom and word Room databases and seeds any missing database file from a decrypted
 * asset. The object acts as the Callable that Room invokes when it creates a database file, and
 * buildDatabases() must run before wordDao or idiomDao is read.
 */
package db.bank

import android.content.Context
import androidx.room.Room
import app.crypto.asset.readDecryptedAsset
import app.util2.StringTable.StringDecoder
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import app.util.AppContextHolder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseSeeder : Callable<InputStream> {

    lateinit var wordDao: WordDao
    lateinit var idiomDao: IdiomDao

    override fun call(): InputStream {
        // Throws if no application context has been stored yet.
        val instance = AppContextHolder.context!!
        // The whole decrypted asset is held in memory, and each database creation reads it again.
        val asset = instance.readDecryptedAsset(StringDecoder.decode("", ""))
        return ByteArrayInputStream(asset)
    }

    fun buildDatabases(context: Context) {
        // 创建 idiom 数据库
        idiomDao = Room.databaseBuilder(context, IdiomDatabase::class.java, StringDecoder.decode("", ""))
            .createFromInputStream(this)
            .build().idiomDao()

        // 创建 word 数据库
        wordDao = Room.databaseBuilder(context, WordDatabase::class.java, StringDecoder.decode("", ""))
            .createFromInputStream(this)
            .build()
            .wordDao()
    }
}
