package bytestring.util

import okio.Buffer as f_2
import okio.Options as q_2
import okio.Segment as u_2

internal val hexDigits = "0123456789abcdef".encodeToByteArray()

/**
 * A line ending in \r\n drops both bytes and one ending in \n drops one; limit > 0 keeps limit - 1
 * from going negative on an empty line.
 */
internal fun f_2.readUtf8Line(limit: Long): String = if (limit > 0 && get(limit - 1) == '\r'.code.toByte()) {
    val result = readUtf8(limit - 1)
    skip(2L) // Skip the \r\n.
    result
} else {
    val result = readUtf8(limit)
    skip(1L) // Skip the \n.
    result
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the index of the matching option,
 * the longest matching prefix, -1 if there is none, or -2 when [requireByteMatch] is set and the
 * buffer ends before the trie does.
 */
internal fun f_2.selectPrefix(options: q_2, requireByteMatch: Boolean = false): Int {
    val head = head ?: return if (requireByteMatch) -2 else -1

    var s: u_2? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    charactersLoop@ while (true) {
        // Each trie node starts with byteCode, then an option index or -1. A negative byteCode is
        // a scan of -byteCode bytes; a positive one is a select among byteCode choices.
        val byteCode = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // The prefix index is recorded before this check, so an option ending exactly at the end
        // of the buffer still counts.
        if (s == null) break // Out of characters.

        var nextStep: Int
        if (byteCode < 0) {
            // Scan: every byte of the run must match.
            val scanLimit = triePos - byteCode
            while (true) {
                val b = data[pos++].toInt() and 0xff
                if (b != trie[triePos++]) return prefixIndex // Fail. Return the longest prefix we found.
                val scanComplete = triePos == scanLimit

                // If we've consumed a segment, advance to the next.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    // The segments form a ring, so reaching head again means every buffered byte
                    // has been read.
                    if (s === head) {
                        if (!scanComplete) break@charactersLoop // The buffer ended inside the scan.
                        s = null // No more segments! The next trie node will be our last.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: one byte picks among several choices.
            val selectChoiceCount = byteCode
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex // Fail. Return the longest prefix we found.
                if (b == trie[triePos]) {
                    // The next steps follow the choice bytes, each selectChoiceCount entries after
                    // its byte.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            // If we've consumed a segment, advance to the next.
            if (pos == limit) {
                s = s.next!!
                pos = s.pos
                data = s.data
                limit = s.limit
                if (s === head) {
                    s = null // No more segments! The next trie node is our last.
                }
            }
        }

        // A non-negative step is an option index; a negative one is a negated trie position.
        if (nextStep >= 0) return nextStep // Found a matching option.
        triePos = -nextStep // Continue with another trie node.
    }

    // The buffer was exhausted before the trie.
    if (requireByteMatch) return -2
    return prefixIndex
}
