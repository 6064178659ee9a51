// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a selector picks one of
// the values a camera supports, or null when none fits.
package io.fotoapparat.selector

/** The first selector that picks a value decides; null when none does. */
fun <T> firstAvailable(vararg functions: Iterable<T>.() -> T?): Iterable<T>.() -> T? = {
    functions.asSequence().mapNotNull { function -> function(this) }.firstOrNull()
}

/** Picks [value] when the camera supports it. */
internal fun <T> single(value: T): Iterable<T>.() -> T? = {
    find { it == value }
}
