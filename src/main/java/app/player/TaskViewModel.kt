/*
 * Reads an asset, decrypts it, decodes it as UTF-8 JSON and publishes the parsed tasks through a
 * state flow that holds null until loadTasks runs.
 */
package app.player

import android.app.Application
import app.adapters.StringResourceViewModel
import app.crypto.asset.AssetDecryptor.readDecryptedAsset
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow

class TaskViewModel(
    application: Application
) : StringResourceViewModel(application) {
    private val _tasksFlow = MutableStateFlow<List<TrackItem?>?>(null)
    val tasksFlow  get() = _tasksFlow

    fun loadTasks() {
        val json = String(readDecryptedAsset(getApplication<Application>(), StringTable.get("", "")), Charsets.UTF_8)
        // JSON that fails to parse publishes null, the same as the initial state.
        _tasksFlow.value = parseTaskList(json)?.tasks
    }
}
