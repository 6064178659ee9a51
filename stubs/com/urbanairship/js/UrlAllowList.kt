// Stand-in for the Urban Airship SDK, which no registry here serves: the list of URL patterns the
// SDK may open.
package com.urbanairship.js

import android.util.Log

/**
 * Patterns are "*" or [scheme:][//host][/path], where the scheme, a leading host label and the
 * path may use "*".
 */
class UrlAllowList internal constructor(entries: List<String>) {

    private val patterns = mutableListOf<String>()

    init {
        entries.forEach { addEntry(it) }
    }

    /** Adds the pattern and returns true, or returns false for a pattern that is not valid. */
    @Synchronized
    fun addEntry(pattern: String): Boolean {
        if (pattern.isEmpty() || !PATTERN_FORMAT.matches(pattern)) {
            Log.e(TAG, "Invalid URL allow list pattern: $pattern")
            return false
        }
        patterns.add(pattern)
        Log.d(TAG, "URL allow list: $patterns")
        return true
    }

    private companion object {
        const val TAG = "Airship"
        val PATTERN_FORMAT = Regex("""^(\*|((\*|[a-zA-Z][a-zA-Z0-9+.-]*):)?(//(\*|(\*\.)?[^/*]+))?(/(?!/).*)?)$""")
    }
}
