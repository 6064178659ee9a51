/*
 * Maps user DTOs to domain users. Null first and last names become empty strings, and null isGuest
 * and isPrivate flags become false; rank, score, colour and avatar pass through unchanged.
 */
package app.mapper

import app.dto.UserDTO

class UserMapper() {

    fun toUser(userDTO: UserDTO) : app.catalog.User {
        return app.catalog.User(
            id = userDTO.id,
            firstName = userDTO.firstName ?: "",
            lastName = userDTO.lastName ?: "",
            rank = userDTO.rank,
            score = userDTO.score,
            bgColor = userDTO.bgColor,
            avatar = userDTO.avatar,
            isGuest = userDTO.isGuest ?: false,
            isPrivate = userDTO.isPrivate ?: false,
        )
    }

    fun toUsers(userDTOCollection: Collection<UserDTO>) : List<app.catalog.User> {
        return userDTOCollection.map { toUser(it) }
    }

}
