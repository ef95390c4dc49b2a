/*
 * Lazily builds one Room database of withdraw items and exposes its DAO, seeding default rows when
 * the database file is first created. Reading dao first reads database, which builds Room with
 * roomCallback attached; onCreate then launches a coroutine that inserts one item per configured
 * amount.
 */
package NorsaLin

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.adapters.AppConfigManager
import app.util.AppContextHolder
import app.util2.StringDecoder
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import kotlinx.coroutines.launch

object WithdrawDatabaseHolder {
    /**
     * The builder runs on first access, so AppContextHolder.context must be set by then or the
     * non-null assertion throws.
     */
    private val databaseDelegate = lazy {
        Room.databaseBuilder(AppContextHolder.context!!, WithdrawItemDatabase::class.java, StringDecoder.decode("", ""))
            .addCallback(roomCallback)
            .build()
    }
    val database by databaseDelegate
    private val daoDelegate = lazy { database.cachedPageDao() }
    val dao by daoDelegate

    /**
     * The lazy builder references this callback, which is initialised when the object loads,
     * before any caller can trigger the builder.
     */
    private val roomCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

            // Seed the default withdraw items when the database is first created
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // An empty or null threshold list falls back to 5000 and 10000.
                val cashes = AppConfigManager.rewardSystem.strongAdRewardTaskEcpmThreshold.takeUnless { it.isNullOrEmpty() } ?: listOf(5000, 10000)
                cashes.map {
                    // id 0 lets autoGenerate assign the key; needViewCount is cash divided by ten,
                    // truncated, so 5000 gives 500.
                    WithdrawItem(
                        id = 0,
                        cash = it,
                        cashVisible = it,
                        flag = null,
                        weight = 2,
                        needViewCount = it / 10,
                        isNovice = false,
                        isHuge = true,
                        isMirage = false,
                        isFakeNovice = false
                    )
                }.forEach { dao.insert(it) }
            }
        }
    }
}
