/*
 * Lists a locale's podcasts and runs actions on one podcast, plus a bulk sync. Like and unlike
 * share one path and differ only by HTTP verb; both return a LikeCountResponse.
 */
package api

import app.dto.LikeCountResponse
import app.dto.PodcastDTO
import app.dto.PodcastSyncDTO
import app.dto.PodcastView
import app.dto.SynchronizedPodcast
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PodcastApi {

    /**
     * Recording a view is a POST with no body; locale and id travel only in the path.
     */
    @POST("{locale}/podcasts/{podcast_id}/view")
    fun viewPodcast(@Path("locale") locale: String, @Path("podcast_id") podcastId: String): w_2<PodcastView>

    @DELETE("{locale}/podcasts/{podcast_id}/like")
    fun unlikePodcast(@Path("locale") locale: String, @Path("podcast_id") podcastId: String): w_2<LikeCountResponse>

    @POST("{locale}/podcasts/{podcast_id}/like")
    fun likePodcast(@Path("locale") locale: String, @Path("podcast_id") podcastId: String): w_2<LikeCountResponse>

    /**
     * Unlike the other calls, this path has no locale segment. The SynchronizedPodcast list is
     * sent as the JSON body.
     */
    @POST("podcasts/sync")
    fun syncPodcasts(@Body podcasts: List<SynchronizedPodcast>): w_2<List<PodcastSyncDTO>>

    @GET("{locale}/podcasts")
    fun getPodcasts(@Path("locale") locale: String): w_2<List<PodcastDTO>>

}
