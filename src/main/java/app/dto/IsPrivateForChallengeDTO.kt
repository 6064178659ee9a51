/*
 * Wraps the single is_private flag read from a JSON payload.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class IsPrivateForChallengeDTO(
    @c_2("is_private")
    val isPrivate: Boolean,
)
