/*
 * Builds the day-task Room database with seed content taken from a decrypted asset. initialize
 * hands this object to createFromInputStream, and Room later calls call to read the bytes.
 * initialize must run before the DAO is used.
 */
package app.entry

import android.content.Context
import androidx.room.Room
import app.crypto.asset.readDecryptedAsset
import app.util2.StringDecoder.decode
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import app.util.AppContextHolder
import java.io.InputStream
import java.util.concurrent.Callable

object NoviceAwardSeedLoader : Callable<InputStream> {

    val databaseName: String = decode("", "")

    /**
     * Holds the DAO. Reading it before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var database: NoviceAwardDayTaskDao

    // Supplies the prepackaged database content, decrypted from an asset
    override fun call(): InputStream {
        // Throws if AppContextHolder has no context when Room asks for the seed.
        val applicationContext = AppContextHolder.context!!
        val assetName = decode("", "")
        val data = applicationContext.readDecryptedAsset(assetName)
        // The whole decrypted asset is held in memory and then wrapped as a stream.
        return data.inputStream()
    }

    fun initialize(context: Context) {
        database = Room.databaseBuilder(context, NoviceAwardDayTaskDatabase::class.java, databaseName)
            .createFromInputStream(this)
            .build()
            .noviceAwardDayTaskDao()
    }
}
