/*
 * Converts account data between a network DTO, the domain Account and the stored UserProfile
 * entity. fromDto and fromEntity fill Account by position, so each argument's slot decides which
 * Account field it sets, while toEntity writes back by name. The completion date is a string in
 * the DTO and entity and a parsed date in Account, using one pattern both ways.
 */
package app.mapper

import app.catalog.Account
import app.dto.AccountDTO
import app.entity.UserProfile
import app.util.formatDate
import app.util.parseDate

class AccountMapper {
    companion object

    /**
     * Null id, email and names become empty strings; other values pass through unchanged, and a
     * null completion string stays null instead of being parsed.
     */
    fun fromDto(accountDTO: AccountDTO): Account =
        Account(
            accountDTO.accountId ?: "",
            accountDTO.email ?: "",
            accountDTO.lastName ?: "",
            accountDTO.firstName ?: "",
            accountDTO.score,
            accountDTO.bgColor,
            accountDTO.rank,
            accountDTO.isGuest,
            accountDTO.isEmployee,
            accountDTO.avatar,
            accountDTO.isPrivate,
            accountDTO.chatBotId,
            accountDTO.version,
            accountDTO.hpProfileCompletedAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        )

    /**
     * A null isVerified becomes false. toEntity writes the same slots back, so isVerified,
     * isActive and isPremium round-trip through isGuest, isEmployee and isPrivate.
     */
    fun fromEntity(accountEntity: UserProfile): Account =
        Account(
            accountEntity.id,
            accountEntity.email,
            accountEntity.lastName,
            accountEntity.firstName,
            accountEntity.level,
            accountEntity.bgColor,
            accountEntity.rank,
            accountEntity.isVerified ?: false,
            accountEntity.isActive,
            accountEntity.avatarUrl,
            accountEntity.isPremium,
            accountEntity.locale,
            accountEntity.timeZone,
            accountEntity.token?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")
        )

    fun toEntity(account: Account): UserProfile {
        return UserProfile(
            email = account.email,
            id = account.id,
            lastName = account.lastName,
            firstName = account.firstName,
            level = account.score,
            bgColor = account.bgColor,
            rank = account.rank,
            isVerified = account.isGuest,
            isActive = account.isEmployee,
            avatarUrl = account.avatar,
            isPremium = account.isPrivate,
            locale = account.chatBotId,
            timeZone = account.version,
            token = account.hpProfileCompletedAt?.let {
                it.formatDate("yyyy-MM-dd'T'HH:mm:ssZ")
            }
        )
    }
}
