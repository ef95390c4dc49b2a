package calendarevents

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.stubTwo.DisplayUtils
import app.util2.StringDecoder
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

object CalendarEventManager {
    val TAG: String = StringDecoder.decode(
        "",
        ""
    )
    val CHARGING_MESSAGES = listOf(
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        )
    )

    val NOT_CHARGING_MESSAGES = listOf(
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        ),
        StringDecoder.decode(
            "",
            ""
        )
    )


    const val DEFAULT_DURATION_MILLIS = 59 * 60 * 1000L
    const val PERMISSION_REQUEST_CODE = 12345

    fun isCalendarAvailable(context: Context?): Boolean {
        return true
    }

    fun addEvent(
        context: Context?,
        title: String,
        desc: String,
        start: Long,
        end: Long,
        eventLocation: String
    ) {
        // Проверка на null и пустые строки
        if (context == null || title.isEmpty() || desc.isEmpty()) {
            return
        }

        if (!ensureCalendar(context)) {
            return
        }

        val timeZone = TimeZone.getDefault()
        val startTime =
            if (start == 0L) Calendar.getInstance().timeInMillis else start
        val endTime = if (end == 0L) startTime + DEFAULT_DURATION_MILLIS else end

        // Проверка на существование события
        val selection = StringDecoder.decode(
            "",
            ""
        )
        val selectionArgs = arrayOf(
            startTime.toString(),
            endTime.toString(),
            title,
            desc,
            eventLocation,
            timeZone.id
        )

        if (eventExists(context, selection, selectionArgs)) {
            return
        }

        try {
            val values = ContentValues().apply {
                put(
                    StringDecoder.decode("", ""),
                    startTime.toString()
                )
                put(
                    StringDecoder.decode("", ""),
                    endTime.toString()
                )
                put(StringDecoder.decode("", ""), title)
                put(StringDecoder.decode("", ""), desc)
                put(StringDecoder.decode("", ""), 1)
                put(StringDecoder.decode("", ""), eventLocation)
                put(
                    StringDecoder.decode("", ""),
                    timeZone.id
                )
            }

            val uri = context.contentResolver.insert(
                CalendarContract.Events.CONTENT_URI,
                values
            )
            uri?.let {
                val eventId = ContentUris.parseId(it)
                if (eventId != 0L) {
                    // Установка напоминания
                    val reminderValues = ContentValues().apply {
                        put(
                            StringDecoder.decode("", ""),
                            eventId
                        )
                        put(StringDecoder.decode("", ""), 0)
                        put(StringDecoder.decode("", ""), 1)
                    }
                    context.contentResolver.insert(
                        CalendarContract.Reminders.CONTENT_URI,
                        reminderValues
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    fun scheduleWeeklyEvents(context: Context?, isCharge: Boolean) {
        val messages = if (isCharge) CHARGING_MESSAGES else NOT_CHARGING_MESSAGES
        val calendar = Calendar.getInstance()

        // Начинаем с текущего момента, но сбрасываем секунды и миллисекунды
        calendar.time = Date()
        calendar.set(
            Calendar.SECOND,
            0
        )
        calendar.set(
            Calendar.MILLISECOND,
            0
        )

        val appName = DisplayUtils.getConfig().appName
        val descriptionSuffix =
            StringDecoder.decode("", "")

        repeat(7) { day ->
            // Устанавливаем случайное время между 20:50 и 21:10
            calendar.apply {
                set(
                    Calendar.HOUR_OF_DAY,
                    21
                )
                set(
                    Calendar.MINUTE,
                    0
                )
                add(
                    Calendar.MINUTE,
                    Random().nextInt(21) - 10
                )

                // Увеличиваем дату на день
                add(
                    Calendar.DAY_OF_MONTH,
                    1
                )
            }

            addEvent(
                context = context,
                title = String.format(
                    Locale.getDefault(),
                    messages.get(day),
                    appName
                ),
                desc = String.format(
                    Locale.getDefault(),
                    messages.get(day),
                    appName
                ) + descriptionSuffix,
                start = calendar.timeInMillis,
                end = calendar.timeInMillis + DEFAULT_DURATION_MILLIS,
                eventLocation = appName
            )
        }
    }

    fun eventExists(
        context: Context,
        selection: String,
        args: Array<String>
    ): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                null, selection, args, null
            )
            if (cursor?.count!! > 0) {
                return true
            }
        } finally {
            cursor?.close()
        }
        return false
    }

    fun ensureCalendar(context: Context): Boolean {
        if (getCalendarId(context) < 0) {
            if (createCalendar(context) < 0) {
                return false
            }
            return getCalendarId(context) >= 0
        }
        return true
    }

    fun requestCalendarPermissions(activity: Activity?) {
        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    fun hasCalendarPermissions(context: Context?): Boolean {
        return context != null &&
                ContextCompat.checkSelfPermission(
                    context,
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    StringDecoder.decode(
                        "",
                        ""
                    )
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun getCalendarId(context: Context): Int {
        var calendarId: Int? = null
        val cursor: Cursor? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            null, null, null, null
        )
        try {
            if (cursor?.count!! > 0) {
                cursor.moveToFirst()
                val columnIndex = cursor.getColumnIndex(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                if (columnIndex >= 0) {
                    calendarId = cursor.getInt(columnIndex)
                }
            }
        } catch (e: Exception) {
            return -1
        } finally {
            cursor?.close()
        }
        return calendarId ?: -1
    }

    fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()

        val values = ContentValues().apply {
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            put(
                StringDecoder.decode("", ""),
                1
            )
            put(
                StringDecoder.decode("", ""),
                0xFF0000FF
            )
            put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                700
            )
            put(
                StringDecoder.decode("", ""),
                1
            )
            put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                timeZone.id
            )
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                0
            )
        }

        val builder = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            .appendQueryParameter(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            .appendQueryParameter(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )

        val uri = context.contentResolver.insert(builder.build(), values)
        return if (uri != null) ContentUris.parseId(uri) else -1
    }
}
