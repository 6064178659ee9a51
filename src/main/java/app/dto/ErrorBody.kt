package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of a failed call. message is null when the body has no such key.
 */
data class ErrorBody(
    @SerializedName("message") val message: String?
)
