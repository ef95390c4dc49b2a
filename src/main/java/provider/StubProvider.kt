/*
 * Content provider used only for its onCreate hook, which Android runs at process start before
 * Application.onCreate, to store the context in AppContextHolder. Every data operation is a no-op
 * that returns null or zero.
 */
package provider

import app.util.AppContextHolder
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class StubProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        // The non-null assertion throws if the provider has no context when onCreate runs.
        AppContextHolder.context = context!!
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
