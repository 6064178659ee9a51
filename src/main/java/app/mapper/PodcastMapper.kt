/*
 * Converts podcasts between network DTOs, sync DTOs, the domain Podcast and the stored MediaItem
 * entity. Each media URL is also split into a base path and a file name, and media types map
 * between "audio"/"video" and MediaType. Filters go through PodcastFilterMapper from DTOs and are
 * kept as Gson JSON in the entity. Unknown media type strings throw.
 */
package app.mapper

import app.catalog.MediaType
import app.catalog.Podcast
import app.catalog.PodcastFilter
import app.dto.PodcastDTO
import app.dto.PodcastSyncDTO
import app.entity.MediaItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.threeten.bp.LocalDateTime
import java.util.Date

class PodcastMapper(
    private val gson: Gson,
    private val podcastFilterMapper: PodcastFilterMapper,
) {

    /**
     * Subclassing TypeToken keeps the generic List<PodcastFilter> type at runtime so Gson can
     * rebuild the entity's filters JSON.
     */
    class PodcastFilterListType : TypeToken<List<PodcastFilter>>()

    // Keeps every path segment except the last one, each followed by "/".
    private fun String.stripLastPathSegment(): String {
        val parts = split("/")
        return parts.foldIndexed("") { index, acc, part ->
            if (index < parts.size - 1) acc + part + "/" else acc
        }
    }

    /**
     * Returns the text after the last "/", for example "b.mp3"; it returns the whole string when
     * there is no "/" and "" when the string ends with "/".
     */
    private fun String.lastPathSegment(): String =
        split("/").last()

    /**
     * Overwrites only the synced fields on a copy, so id, counts, flags and neighbour ids are
     * kept. Any null sync field makes !! throw NullPointerException.
     */
    fun updateFromSync(podcast: Podcast, podcastSyncDTO: PodcastSyncDTO): Podcast =
        podcast.copy(
            category = podcastSyncDTO.category!!,
            date = podcastSyncDTO.date!!,
            description = podcastSyncDTO.description!!,
            duration = podcastSyncDTO.duration!!,
            mediaType = podcastSyncDTO.mediaType!!.toMediaType(),
            title = podcastSyncDTO.title!!,
            pictureUrl = podcastSyncDTO.pictureUrl!!,
            mediaUrl = podcastSyncDTO.mediaUrl!!,
            filters = podcastFilterMapper.toDomainList(podcastSyncDTO.filters!!),
        )

    /**
     * Parses only the first 19 characters of rawDate, the yyyy-MM-ddTHH:mm:ss part, so any offset
     * or fraction is dropped and a shorter string throws. The podcast starts as not downloaded
     * with the current time as its update date.
     */
    fun toPodcast(dto: PodcastDTO, prevId: String?, nextId: String?): Podcast =
        Podcast(
            dto.id,
            dto.category,
            dto.date,
            LocalDateTime.parse(dto.rawDate.substring(0, 19)),
            dto.description,
            dto.duration,
            dto.mediaType.toMediaType(),
            dto.title,
            dto.likeCount,
            dto.rawLikeCount,
            dto.viewCount,
            dto.rawViewCount,
            dto.isLiked,
            dto.isViewed ?: false,
            dto.pictureUrl,
            mediaUrl = dto.mediaUrl,
            mediaBaseUrl = dto.mediaUrl.stripLastPathSegment(),
            mediaFileName = dto.mediaUrl.lastPathSegment(),
            mediaLocalPath = null,
            prevId,
            nextId,
            false,
            Date(),
            podcastFilterMapper.toDomainList(dto.filters)
        )

    /**
     * Stored podcasts count as downloaded and have no neighbour ids. The entity has no raw date or
     * raw counts, so these become LocalDateTime.MIN and 0, and missing like or view counts become
     * "0".
     */
    fun fromEntity(entity: MediaItem): Podcast =
        Podcast(
            entity.id,
            entity.category,
            entity.date,
            LocalDateTime.MIN,
            entity.description,
            entity.duration,
            entity.mediaType.toMediaType(),
            entity.title,
            entity.likeCount ?: "0",
            0,
            entity.viewCount ?: "0",
            0,
            entity.isLiked ?: false,
            entity.isViewed ?: false,
            entity.pictureUrl,
            mediaUrl = entity.mediaUrl,
            mediaBaseUrl = entity.mediaUrl.stripLastPathSegment(),
            mediaFileName = entity.mediaUrl.lastPathSegment(),
            mediaLocalPath = entity.localPath,
            null,
            null,
            isDownload = true,
            entity.dateLastUpdate,
            gson.fromJson(entity.filters, PodcastFilterListType().type),
        )

    /**
     * For [A, B, C], A gets (null, B), B gets (A, C) and C gets (B, null); a null list gives an
     * empty list.
     */
    fun toPodcasts(list: List<PodcastDTO>?): List<Podcast> =
        list?.mapIndexed { index, podcastDTO ->
            toPodcast(
                podcastDTO,
                if (index > 0) list[index - 1].id else null,
                if (index < list.size - 1) list[index + 1].id else null,
            )
        } ?: listOf()

    /**
     * mediaLocalPath must be set or !! throws. An empty duration is stored as "0", a null picture
     * URL as "", and filters as the JSON that fromEntity reads back.
     */
    fun toEntity(podcast: Podcast): MediaItem =
        MediaItem(
            podcast.id,
            podcast.category,
            podcast.date,
            podcast.description,
            podcast.duration.ifEmpty { "0" },
            podcast.mediaType.fromMediaType(),
            podcast.title,
            podcast.likeCount,
            podcast.viewCount,
            podcast.isLiked,
            podcast.isViewed,
            podcast.pictureUrl ?: "",
            podcast.mediaUrl,
            podcast.mediaLocalPath!!,
            podcast.dateLastUpdate,
            gson.toJson(podcast.filters),
        )


    private fun String.toMediaType(): MediaType =
        when (this) {
            "audio" -> MediaType.AUDIO
            "video" -> MediaType.VIDEO
            else -> throw RuntimeException("Unknown media type: $this")
        }

    private fun MediaType.fromMediaType(): String =
        when (this) {
            MediaType.AUDIO -> "audio"
            MediaType.VIDEO -> "video"
            else -> throw RuntimeException("Unknown media type: $this")
        }

}
