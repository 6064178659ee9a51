package app.dto

/**
 * Equal only when id and updatedAt match as exact strings; no time parsing happens.
 */
data class SynchronizedProduct(
    @s6.c_2("id") val id: String,
    @s6.c_2("updated_at") val updatedAt: String
) {
    override fun toString(): String = "SynchronizedProductDTO(id=$id, updatedAt=$updatedAt)"
}
