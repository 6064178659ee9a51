package app.dto

/**
 * updatedAt is kept as a raw string, so equality compares it as text, not as a point in time.
 */
data class SynchronizedPodcast(
    @s6.c_2("id") val id: String,
    @s6.c_2("updated_at") val updatedAt: String
) {
    override fun toString(): String = "SynchronizedPodcastDTO(id=$id, updatedAt=$updatedAt)"
}
