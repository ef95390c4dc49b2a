/*
 * Turns a Uri, taken from an Intent or passed in directly, into a file path string by comparing
 * its authority or scheme with strings decoded from StringTable and then querying the
 * ContentResolver. Both getPathFromIntent and getPath first check DocumentsContract.isDocumentUri,
 * rebuild a query Uri and an optional selection from the document id, and then run a query.
 * getPathFromIntent leaves the query to getDataColumn, while getPath runs its own query and uses
 * the three authority helpers. The object keeps no state between calls.
 */
package app.encoding

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.util2.StringTable
import java.net.URISyntaxException

object UriPathResolver {

    /**
     * Returns null when no branch matches or when the document id in the second branch is not a
     * number; otherwise it returns what getDataColumn gives, which is "" when nothing is found.
     */
    fun getPathFromIntent(context: Context, data:Intent) : String? {

        val selectedImage = data.data
        var picturePath:String? = null
        if (DocumentsContract.isDocumentUri(context, selectedImage)) {
            val docId = DocumentsContract.getDocumentId(selectedImage)
            if (StringTable.decode("", "") == selectedImage!!.authority) {
                // Trailing empty parts are dropped before index 1 is taken, so an id that splits
                // into a single part throws ArrayIndexOutOfBoundsException.
                val id = docId.split(Regex(StringTable.decode("", ""))).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
                // The id is appended straight into the selection text rather than passed as a
                // selection argument.
                val selector = StringTable.decode("", "") + id
                picturePath =
                    getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selector)
            } else if (StringTable.decode("", "") == selectedImage.authority) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse(StringTable.decode("", "")),
                    docId.toLongOrNull() ?: return null
                )
                picturePath = getDataColumn(context, contentUri, null)
            }
        } else if (StringTable.decode("", "").equals(selectedImage!!.scheme, ignoreCase = true)) {
            picturePath = getDataColumn(context, selectedImage, null)
        }

        return picturePath
    }


    /**
     * Returns "" when the cursor is null or has no rows, or when the column index is not greater
     * than zero; the cursor is closed only when a cursor was returned.
     */
    fun  getDataColumn(context: Context, uri:Uri?, selection:String ? = null) : String {
        var path=""
        val cursor = context.contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(StringTable.decode("", ""))
                if (columnIndex > 0) {
                    path = cursor.getString(columnIndex)
                }

            }
            cursor.close()
        }
        return path
    }

    // Resolves a document or content Uri to a file system path, or "" if none is found.
    @Throws(URISyntaxException::class)
    fun getPath(context: Context, uri: Uri): String {
        // The parameter is shadowed so the branches below can replace the Uri before the shared
        // query.
        var uri = uri

        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(
                context.applicationContext,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(Regex(StringTable.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()
                // This branch returns at once without querying, joining the external storage
                // directory, a decoded separator and the second part of the id.
                return Environment.getExternalStorageDirectory().toString() + StringTable.decode("", "") + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                uri =
                    ContentUris.withAppendedId(Uri.parse(StringTable.decode("", "")), id.toLongOrNull() ?: return "")
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(Regex(StringTable.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                // If the type matches none of the three strings, the Uri stays the document Uri,
                // but the selection below is still applied.
                if (StringTable.decode("", "") == type) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if (StringTable.decode("", "") == type) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if (StringTable.decode("", "") == type) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = StringTable.decode("", "")
                // The second part of the id is bound as the only selection argument.
                selectionArgs = arrayOf(split[1])
            }
        }
        // The Uris rebuilt above for downloads and media documents reach the query only if their
        // scheme matches here.
        if (StringTable.decode("", "").equals(uri.scheme, ignoreCase = true)) {

            val projection = arrayOf(StringTable.decode("", ""))
            var cursor: Cursor? = null

            try {
                cursor = context.contentResolver
                    .query(uri, projection, selection, selectionArgs, null)
                if (cursor == null)
                    return ""
                // A missing column throws IllegalArgumentException; it is caught below and the
                // method falls through to return "".
                val column_index = cursor
                    .getColumnIndexOrThrow(StringTable.decode("", ""))
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index) ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on every exit, including the early returns inside the try.
                cursor?.close()
            }

        } else if (StringTable.decode("", "").equals(uri.scheme, ignoreCase = true)) {
            // A Uri with this second scheme is not queried; its path is returned directly.
            return uri.path ?: ""
        }

        return ""
    }

    /**
     * All three helpers make an exact, case-sensitive comparison between the authority and one
     * decoded string.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return StringTable.decode("", "") == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return StringTable.decode("", "") == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return StringTable.decode("", "") == uri.authority
    }

}
