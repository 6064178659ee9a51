/*
 * Pairs an id with an updated_at value, which stays raw text and is never parsed as a date.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SynchronizedProduct(
    @SerializedName("id") val id: String,
    @SerializedName("updated_at") val updatedAt: String
) {
    override fun toString(): String = "SynchronizedProductDTO(id=$id, updatedAt=$updatedAt)"
}
