/*
 * Wraps the user API behind the OrderRepository interface. User and badge responses become domain
 * lists through the two mappers, and each network failure goes through TokenExpiredErrorMapper.
 * Two members simply forward to getUsers and trackEvent.
 */
package app.repository3

import api.UserApi
import app.errors.TokenExpiredErrorMapper
import app.util.format
import app.mapper.BadgeMapper
import app.mapper.UserMapper
import app.settings.NetworkChecker
import data.remote.OrderRepository
import io.reactivex.Single
import java.util.Date

/**
 * Implementation of [OrderRepository] in charge of calling network
 */
class ChallengeRepository(

        private val challengesApi: UserApi,
        private val badgeMapper: BadgeMapper,
        private val userMapper: UserMapper,
        private val networkChecker: NetworkChecker

) : OrderRepository {

    override fun fetchSummary(): Single<app.catalog.MyTeam> {

        // The team summary is returned as the API gives it, with no mapper applied.
        return challengesApi.getMyTeam().onErrorResumeNext(TokenExpiredErrorMapper())

    }

    override fun getUsers(page: Int): Single<List<app.catalog.User>> {

        return challengesApi.getUsers(page).map { userMapper.toUsers(it)}.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun fetchAllOrders(): Single<List<app.catalog.Badge>> {

        return challengesApi.getBadges().map { badgeMapper.toDomainList(it)}.onErrorResumeNext(TokenExpiredErrorMapper())

    }

    override fun trackEvent(name: String, value: String, sentAt: Date): Single<List<app.catalog.Badge>> {

        // The send time becomes a string with a fixed pattern that puts a literal T between the
        // date and the time before it goes into the event.
        val event = app.dto.TrackEvent(name, value, sentAt.format("yyyy-MM-dd'T'HH:mm:ssZ"))

        return challengesApi.trackBadgeEvent(event).map { badgeMapper.toDomainList(it)}.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun isConnected(): Boolean = networkChecker.isOnline()

    override fun fetchHistoryPage(page: Int): Single<List<app.catalog.User>> = getUsers(page)

    /**
     * No range is applied here. The arguments pass unchanged to trackEvent, which posts an event
     * and returns the badges in the response.
     */
    override fun fetchOrdersBetween(name: String, value: String, sentAt: Date): Single<List<app.catalog.Badge>> =
        trackEvent(name, value, sentAt)
}
