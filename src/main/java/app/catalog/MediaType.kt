/*
 * Tells video media apart from audio media, with no other kinds.
 */
package app.catalog

enum class MediaType {
    VIDEO,
    AUDIO,
}
