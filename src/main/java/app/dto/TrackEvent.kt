/*
 * Holds one tracked event: a name, a value and its sent_at time as text, all required strings.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class TrackEvent(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("sent_at") val sentAt: String
) {
    override fun toString(): String = "TrackEventDTO(name=$name, value=$value, sentAt=$sentAt)"
}
