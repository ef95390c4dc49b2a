package NorsaLin

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

// The withdraw tiers table (withdraw_item_2); CachedPageDaoImpl is its Room implementation.
@Dao
interface CachedPageDao {
    suspend fun insert(item: WithdrawItem)

    suspend fun delete(item: WithdrawItem)

    suspend fun update(item: WithdrawItem)

    fun observeAllPages(): Flow<List<WithdrawItem>>

    fun findByFlag(flag: String?): List<WithdrawItem>
}
