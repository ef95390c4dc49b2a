package calendarevents

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarEventManagerTest {

    // Plays the system calendar: keeps what is inserted, per table (calendars, events, reminders)
    class SystemCalendar : ContentProvider() {
        val rows = HashMap<String, MutableList<ContentValues>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val table = rows.getOrPut(uri.pathSegments[0]) { mutableListOf() }
            table += ContentValues(values)
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table.size.toLong())
        }
        // the column names are hidden strings, which read "" here: one column "", holding the row id
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(""))
            if (uri.pathSegments[0] == "calendars") rows["calendars"]?.forEachIndexed { i, _ -> cursor.addRow(arrayOf(i + 1)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var calendar: SystemCalendar
    private lateinit var activity: Activity

    // The weekly path (scheduleWeeklyEvents behind hasCalendarPermissions / requestCalendarPermissions) cannot
    // run here: its titles and the permission names are hidden strings that read "", so every event is
    // skipped as untitled and an empty permission cannot be requested. Its insert step is tested alone.
    @Before
    fun setUp() {
        calendar = Robolectric.setupContentProvider(SystemCalendar::class.java, CalendarContract.AUTHORITY)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun anEventGoesIntoTheAppsCalendarMadeFirstWithAReminder() {
        val start = System.currentTimeMillis()
        CalendarEventManager.addEvent(activity, "title", "desc", start, 0L, "app")
        assertEquals(1, calendar.rows["calendars"]!!.size)
        assertEquals(1, calendar.rows["events"]!!.size)
        assertEquals(1, calendar.rows["reminders"]!!.size)

        // a second event uses the calendar made for the first
        CalendarEventManager.addEvent(activity, "title2", "desc", start, 0L, "app")
        assertEquals(1, calendar.rows["calendars"]!!.size)
        assertEquals(2, calendar.rows["events"]!!.size)
    }
}
