/*
 * Immutable podcast record that keeps display strings beside raw values: a date beside a
 * LocalDateTime (imported as RawDate), and like and view counts beside Long counts.
 */
package app.catalog

import java.util.Date
import org.threeten.bp.LocalDateTime as RawDate

/**
 * copy() is shallow, so the mutable Date in dateLastUpdate and the filters list stay shared
 * between copies.
 */
data class Podcast(
        val id: String,
        val category: String,
        val date: String,
        val rawDate: RawDate,
        val description: String,
        val duration: String,
        val mediaType: MediaType,
        val title: String,
        val likeCount: String,
        val rawLikeCount: Long,
        val viewCount: String,
        val rawViewCount: Long,
        val isLiked: Boolean,
        val isViewed: Boolean,
        val pictureUrl: String?,
        val mediaUrl: String,
        val mediaBaseUrl: String,
        val mediaFileName: String,
        val mediaLocalPath: String?,
        val prevId: String?,
        val nextId: String?,
        val isDownload: Boolean,
        val dateLastUpdate: Date,
        val filters: List<PodcastFilter>
)
