/*
 * Resolves a distribution channel string by asking each ChannelSource in turn and falling back to
 * a configured default. init must run before getChannel, because both readers take their context
 * from appContext. Only the first init call takes effect, since the initialized flag makes later
 * calls return early.
 */
package ValraFen

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelHelper {

    /**
     * Order matters: ChannelUtilReader is asked before ApkChannelReader.
     */
    private val readers by lazy {
        arrayOf(
            ChannelUtilReader(),
            ApkChannelReader()
        )
    }

    var appContext: Context? = null

    private var defaultChannel = ""

    private var initialized = false

    fun init(context: Context, defaultChannel: String) {
        if (initialized) {
            return
        }
        initialized = true
        this.defaultChannel = defaultChannel
        appContext = context
    }

    // The first reader that yields a non-empty channel wins; otherwise the default is used.
    fun getChannel(): String {
        for (reader in readers) {
            val channel = reader.get()
            if (!channel.isNullOrEmpty()) {
                return channel
            }
        }

        return defaultChannel
    }
}
