package app.dto

/**
 * sentAt stays a plain string; nothing here checks its format.
 */
data class TrackEvent(
    @s6.c_2("name") val name: String,
    @s6.c_2("value") val value: String,
    @s6.c_2("sent_at") val sentAt: String
) {
    override fun toString(): String = "TrackEventDTO(name=$name, value=$value, sentAt=$sentAt)"
}
