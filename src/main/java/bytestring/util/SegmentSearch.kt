package bytestring.util

import okio.SegmentedByteString as w_2

@PublishedApi
internal fun IntArray.binarySearch(element: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // ushr keeps the midpoint right even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = get(mid)

        when {
            midVal < element -> low = mid + 1
            midVal > element -> high = mid - 1
            else -> return mid
        }
    }

    // A miss returns -(insertion point + 1), which is always negative, even for insertion point 0.
    return -(low + 1)
}

/** Returns the segment index containing the [index]'s byte, always in range 0..segments.size */
internal fun w_2.segment(
    index: Int,
): Int {
    // Find out which ByteArray this index corresponds to using a simple binary search.
    var i = directory.binarySearch(
        element = index + 1,
        fromIndex = 0,
        toIndex = segments.size,
    )
    // inv() turns -(p + 1) back into the insertion point p.
    if (i < 0) i = i.inv()
    return i
}
