package app.prefs

import android.content.Context
import com.tencent.mmkv.MMKV

/** Points the app's PreferenceStore at the MMKV file [id]. */
fun useTestPrefs(context: Context, id: String) {
    MMKV.initialize(context, context.filesDir.absolutePath)
    PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)))
}
