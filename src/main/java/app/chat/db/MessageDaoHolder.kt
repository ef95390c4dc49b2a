/*
 * Lazily builds one Room MessageDatabase on first dao access and seeds it from an asset stream
 * that this object supplies through call(). AppContextHolder.context must be set before the first
 * access.
 */
package app.chat.db

import androidx.room.Room
import app.crypto.asset.AssetDecryptor.readDecryptedAsset
import app.util2.StringDecoder
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.InputStream
import java.util.concurrent.Callable
import app.util.AppContextHolder

object MessageDaoHolder : Callable<InputStream> {
    val dao: MessageDao
        get() = daoLazy.value
    private val daoLazy = lazy {
        // Room calls call() only when it has to create the database from the prepackaged copy.
        Room.databaseBuilder(
            AppContextHolder.context!!,
            MessageDatabase::class.java,
            StringDecoder.decode(
                "",
                ""
            )
        ).createFromInputStream(this).build().messageDao()
    }

    // Supplies the prepackaged database contents to Room
    override fun call(): InputStream {
        return readDecryptedAsset(
            AppContextHolder.context!!,
            StringDecoder.decode(
                "",
                ""
            )
        ).inputStream()
    }
}
