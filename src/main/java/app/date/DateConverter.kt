/*
 * Room converters that store a Date as epoch milliseconds and rebuild it.
 */
package app.date

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toMillis(date: Date): Long = date.time

    @TypeConverter
    fun toDate(millis: Long): Date = Date(millis)
}
