/*
 * Opens the question database through Room and seeds it from a decrypted asset, with Room calling
 * back into call() for the prepackaged content.
 */
package app.qa.data

import android.content.Context
import androidx.room.Room
import app.crypto.asset.readDecryptedAsset
import app.util2.StringDecoder
import com.b.w.mobile.ui.qa.db.QADatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import app.util.AppContextHolder

object QuestionDbLoader : Callable<InputStream> {
    /**
     * Assigned only by initialize; reading it earlier throws because it is lateinit.
     */
    lateinit var questionDao: QuestionDao

    // Supplies the prepackaged database content, decrypted from an asset.
    override fun call(): InputStream {
        val decrypt =
            AppContextHolder.context!!.readDecryptedAsset(StringDecoder.decode("", ""))
        // The whole decrypted asset is held in memory before Room copies it.
        return ByteArrayInputStream(decrypt)
    }

    fun initialize(context: Context) {
        // Room pulls from call() only when it has to create the database file.
        val qaDatabase =
            Room.databaseBuilder(context, QADatabase::class.java, StringDecoder.decode("", ""))
                .createFromInputStream(this).build()
        questionDao = qaDatabase.questionDao()
    }
}
