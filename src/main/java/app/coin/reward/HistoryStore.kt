/*
 * Keeps a lookup history as one Gson-serialized JSON array in PreferenceStore under a single key.
 * recordList parses the stored text back into LookupRequest objects, and addRecord reads the whole
 * list, appends one entry stamped with server time, and writes the whole list back.
 */
package app.coin.reward

import android.app.Application
import app.adapters.StringResourceViewModel
import app.json.TimeSync
import com.google.gson.reflect.TypeToken as GenericType
import app.prefs.PreferenceStore
import app.util2.StringDecoder
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryStore(application: Application) : StringResourceViewModel(application) {

    /**
     * The subclass keeps the generic argument at runtime, so Gson builds LookupRequest elements
     * instead of plain maps.
     */
    private class RecordListToken : GenericType<List<LookupRequest>>()

    val storageKey = StringDecoder.decode("", "")

    fun loadJson(): String {
        return PreferenceStore.getInstance().getString(storageKey, "")
    }

    /**
     * Parses the stored JSON again on every call; addRecord treats a null result as an empty list.
     */
    fun recordList(): MutableList<LookupRequest>? {
        if (loadJson() == null) return null
        val type = RecordListToken().type
        return Gson().fromJson(loadJson(), type)
    }

    fun addRecord(cz: String, sp: String) {
        // A fixed Locale.CHINA keeps the date formatting independent of the device locale.
        val simpleDate = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
        val recordList = recordList() ?: mutableListOf()
        // New entries go at the end, so the stored list stays in insertion order.
        recordList.add(
            LookupRequest(
                cz = cz,
                sp = sp,
                date = simpleDate.format(Date(TimeSync.getServerTime()))
            )
        )
        val json = Gson().toJson(recordList)
        PreferenceStore.getInstance().putString(storageKey, json)
    }
}
