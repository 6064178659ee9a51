/*
 * Declares three media-type choices, ALL, AUDIO and VIDEO, with no behavior.
 */
package app.podcast.filter

enum class MediaTypeFilter {
    ALL,
    AUDIO,
    VIDEO
}
