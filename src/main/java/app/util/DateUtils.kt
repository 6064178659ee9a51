package app.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats the date with a SimpleDateFormat pattern, in the device locale unless one is given.
 */
fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(this)

fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

fun Date.format(pattern: String): String = formatDate(pattern)

/**
 * Reads the text with a SimpleDateFormat pattern; null when the start of the text does not match
 * it.
 */
fun String.parseDate(pattern: String): Date? =
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this, ParsePosition(0))

@JvmName("parseDateWith")
fun parseDate(text: String, pattern: String): Date? = text.parseDate(pattern)
