package app.repository3

import api.UserApi
import app.errors.TokenExpiredErrorMapper
import app.extensions.format
import app.mapper.BadgeMapper
import app.mapper.UserMapper
import app.settings.NetworkChecker
import data.remote.OrderRepository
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

    override fun fetchSummary(): he.w<app.catalog.MyTeam> {

        // The API result is returned as MyTeam directly, without a mapper.
        return challengesApi.getMyTeam().y(TokenExpiredErrorMapper())

    }

    override fun getUsers(page: Int): he.w<List<app.catalog.User>> {

        return challengesApi.getUsers(page).u { userMapper.toUsers(it)}.y(TokenExpiredErrorMapper())
    }

    override fun fetchAllOrders(): he.w<List<app.catalog.Badge>> {

        return challengesApi.getBadges().u { badgeMapper.toDomainList(it)}.y(TokenExpiredErrorMapper())

    }

    override fun trackEvent(name: String, value: String, sentAt: Date): he.w<List<app.catalog.Badge>> {

        // The pattern keeps whole seconds with a literal T separator and drops milliseconds.
        val event = app.dto.TrackEvent(name, value, sentAt.format("yyyy-MM-dd'T'HH:mm:ssZ"))

        // The endpoint answers with the badge list, mapped the same way as in fetchAllOrders.
        return challengesApi.trackBadgeEvent(event).u { badgeMapper.toDomainList(it)}.y(TokenExpiredErrorMapper())
    }

    override fun isConnected(): Boolean = networkChecker.isOnline()
}
