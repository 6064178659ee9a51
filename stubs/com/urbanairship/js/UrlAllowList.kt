// Stand-in for the Urban Airship SDK, which no registry here serves: the list of URL patterns the
// SDK may open.
package com.urbanairship.js

import android.util.Log

/**
 * Patterns are "*" or [scheme:][//host][/path], where the scheme, a leading host label and the
 * path may use "*". Each pattern is allowed for a scope, such as [SCOPE_OPEN_URL], the URLs the
 * SDK may open.
 */
class UrlAllowList internal constructor(openUrlEntries: List<String>) {

    private val patterns = mutableListOf<Pair<String, Int>>()

    init {
        openUrlEntries.forEach { addEntry(it, SCOPE_OPEN_URL) }
    }

    /** Adds the pattern for [scope] and returns true, or returns false for a pattern that is not valid. */
    @Synchronized
    fun addEntry(pattern: String, scope: Int): Boolean {
        if (pattern.isEmpty() || !PATTERN_FORMAT.matches(pattern)) {
            Log.e(TAG, "Invalid URL allow list pattern: $pattern")
            return false
        }
        patterns.add(pattern to scope)
        Log.d(TAG, "URL allow list (pattern to scope): $patterns")
        return true
    }

    companion object {
        const val SCOPE_OPEN_URL = 2
        private const val TAG = "Airship"
        private val PATTERN_FORMAT = Regex("""^(\*|((\*|[a-zA-Z][a-zA-Z0-9+.-]*):)?(//(\*|(\*\.)?[^/*]+))?(/(?!/).*)?)$""")
    }
}
