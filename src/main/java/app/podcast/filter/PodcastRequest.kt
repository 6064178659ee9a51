/*
 * Holds a media id with an optional bundle and bitmap as a value object. Equality and hash use all
 * three fields, each compared through its own equals and hashCode.
 */
package app.podcast.filter

import android.graphics.Bitmap
import android.os.Bundle

class PodcastRequest(
    val mediaId: String,
    val bundle: Bundle?,
    val holderImage: Bitmap?
) {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastRequest) return false

        if (this.mediaId != other.mediaId) return false
        if (this.bundle != other.bundle) return false
        if (this.holderImage != other.holderImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaId.hashCode()
        // Null fields hash as 0, so two requests with both fields null and the same id hash alike.
        result = 31 * result + (bundle?.hashCode() ?: 0)
        result = 31 * result + (holderImage?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "PodcastRequest(mediaId=$mediaId, bundle=$bundle, holderImage=$holderImage)"
    }


}
