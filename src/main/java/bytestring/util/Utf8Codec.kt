package bytestring.util

import okio.Buffer as f_2
import okio.ByteString as i_2

internal val hexDigitChars = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)

/**
 * Returns how many UTF-16 chars come before the code point at index [codePointCount] of this UTF-8 data,
 * or the total char count if the data ends first. Returns -1 if an invalid sequence or a control
 * character comes before that code point.
 */
internal fun ByteArray.charIndexOfCodePoint(codePointCount: Int): Int {
    var charCount = 0
    var codePointIndex = 0
    var index = 0
    while (index < size) {
        // An invalid sequence only counts when it sits at the requested code point.
        val invalidResult = if (codePointIndex == codePointCount) charCount else -1

        val b0 = this[index].toInt()
        val codePoint: Int
        val byteCount: Int
        when {
            b0 >= 0 -> {
                // 1-byte UTF-8 sequence.
                codePoint = b0
                byteCount = 1
            }
            // On a sign-extended byte, shr 5 == -2 means the top bits are 110; 1110 and 11110 are
            // tested the same way below.
            b0 shr 5 == -2 -> {
                // 2-byte UTF-8 sequence.
                if (size <= index + 1) return invalidResult
                val b1 = this[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return invalidResult
                // The constant cancels the marker bits and the sign extension. For example, C3 A9
                // gives 0xFFFFF0C0 xor 0xFFFFFFA9 xor 0xF80 = 0xE9.
                codePoint = b1 xor 0xf80 xor (b0 shl 6)
                // Overlong encodings are rejected, so each code point has exactly one byte form.
                if (codePoint < 0x80) return invalidResult
                byteCount = 2
            }
            b0 shr 4 == -2 -> {
                // 3-byte UTF-8 sequence.
                if (size <= index + 2) return invalidResult
                val b1 = this[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return invalidResult
                val b2 = this[index + 2].toInt()
                if ((b2 and 0xc0) != 0x80) return invalidResult
                codePoint = b2 xor 0xfffe1f80.toInt() xor (b1 shl 6) xor (b0 shl 12)
                if (codePoint < 0x800) return invalidResult
                if (codePoint in 0xd800..0xdfff) return invalidResult
                byteCount = 3
            }
            b0 shr 3 == -2 -> {
                // 4-byte UTF-8 sequence.
                if (size <= index + 3) return invalidResult
                val b1 = this[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return invalidResult
                val b2 = this[index + 2].toInt()
                if ((b2 and 0xc0) != 0x80) return invalidResult
                val b3 = this[index + 3].toInt()
                if ((b3 and 0xc0) != 0x80) return invalidResult
                codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
                if (codePoint > 0x10ffff) return invalidResult
                if (codePoint in 0xd800..0xdfff) return invalidResult
                if (codePoint < 0x10000) return invalidResult
                byteCount = 4
            }
            else -> return invalidResult
        }

        // This returns before the control check, so the requested code point itself is never
        // rejected.
        if (codePointIndex++ == codePointCount) return charCount

        // Controls other than \n and \r, and U+FFFD, end the count with -1.
        if (codePoint != '\n'.code && codePoint != '\r'.code &&
            (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
        ) {
            return -1
        }

        // Code points above 0xFFFF take a surrogate pair, so they count as two chars.
        charCount += if (codePoint < 0x10000) 1 else 2
        index += byteCount
    }
    return charCount
}

internal fun hexDigitValue(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

internal fun i_2.commonWrite(buffer: f_2, offset: Int, byteCount: Int) {
    buffer.write(data, offset, byteCount)
}
