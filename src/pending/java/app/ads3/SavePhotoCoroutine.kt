/*
 * Copies a captured photo from its Uri into a file named with a timestamp, saves that file into
 * the album through PhotoSaver, and then passes the album path and photoType to the fragment's
 * ad-then-upload step. Failures are reported and logged, not thrown.
 */
package app.ads3

import android.net.Uri
import app.album.PhotoSaver
import app.encoding.ImageEncoder
import logging.AppLogger
import app.pool.report
import app.util2.StringTable
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun savePhoto(
    savedUri: Uri,
    context: CameraFragment,
    owner: CameraFragment,
    photoType: Int,
) {
    try {
        val fileName = ImageEncoder.getTimestamp()
        val imageFile = ImageEncoder.saveUriToFile(savedUri, context, fileName)
        // A missing file ends the flow before PhotoSaver or the upload runs.
        if (!imageFile.exists()) {
            report(StringTable.StringDecoder.decode("", ""))
            AppLogger.logError(StringTable.StringDecoder.decode("", ""))
            return
        }

        val albumFile: File = PhotoSaver.save(context, imageFile)
        owner.showAdThenUploadOf(
            albumFile.absolutePath,
            photoType,
        )
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being logged as a
        // failure.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        report(StringTable.StringDecoder.decode("", ""))
        AppLogger.logError(StringTable.StringDecoder.decode("", ""))
    }
}
