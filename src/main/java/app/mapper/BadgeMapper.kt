/*
 * Maps BadgeDTO objects onto domain Badge objects field by field, one at a time or for a whole
 * collection.
 */
package app.mapper

import app.catalog.Badge
import app.dto.BadgeDTO

class BadgeMapper {

    fun toDomain(badgeDTO: BadgeDTO): Badge =
        Badge(
            badgeDTO.badgeId,
            badgeDTO.badgeName,
            badgeDTO.description,
            badgeDTO.isOneShot,
            badgeDTO.badgeScore,
            badgeDTO.level,
            badgeDTO.icon,
            badgeDTO.bgColor,
            badgeDTO.acquiredScore
        )

    /**
     * Keeps the collection's iteration order; an empty collection gives an empty list.
     */
    fun toDomainList(badgeDTOCollection: Collection<BadgeDTO>): List<Badge> =
        badgeDTOCollection.map { toDomain(it) }

}
