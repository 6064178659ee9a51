/*
 * Reads the team, a paged user list and the current user's badges, and posts badge tracking
 * events.
 */
package api

import app.dto.BadgeDTO
import app.dto.TrackEvent
import app.dto.User
import app.catalog.MyTeam
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {


    @GET("myteam")
    fun getMyTeam(): w_2<MyTeam>

    @GET("users")
    fun getUsers(@Query("page") page: Int): w_2<List<User>>

    @GET("users/current/badges")
    fun getBadges(): w_2<List<BadgeDTO>>

    /**
     * Posting a TrackEvent returns the badge list, so the caller gets updated badge state from the
     * same call.
     */
    @POST("users/current/badges/trackEvent")
    fun trackBadgeEvent(@Body trackEvent: TrackEvent): w_2<List<BadgeDTO>>

}
