package channelutil

import android.content.Context
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Reads the channel marked in the installed APK by an empty entry "META-INF/channel_<name>"
 * (entries under META-INF are outside the v1 signature); "" when the APK has none.
 */
object ChannelUtils {
    private const val CHANNEL_ENTRY_PREFIX = "META-INF/channel_"

    fun readChannel(context: Context?): String {
        val apkPath = context?.applicationInfo?.sourceDir ?: return ""
        return try {
            ZipFile(apkPath).use { apk ->
                apk.entries().asSequence()
                    .map { it.name }
                    .firstOrNull { it.startsWith(CHANNEL_ENTRY_PREFIX) }
                    ?.substring(CHANNEL_ENTRY_PREFIX.length)
                    ?: ""
            }
        } catch (e: IOException) {
            ""
        }
    }
}
