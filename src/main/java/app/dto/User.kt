/*
 * Maps one user entry with an id, optional names, rank, score, a background color, an optional
 * avatar and two optional flags. Gson fills it through the implicit no-argument constructor, so
 * absent rank and score keys keep 0 and absent optional keys keep null. Equality and hashing cover
 * all nine fields in the same order.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("score")
    var score: Int = 0

    /**
     * bgColor is required. If the JSON lacks it, reading it throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    @SerializedName("bg_color")
    lateinit var bgColor: String

    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * A nullable Boolean keeps three states: true, false, or not sent.
     */
    @SerializedName("is_guest")
    var isGuest: Boolean? = null

    @SerializedName("is_private")
    var isPrivate: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (bgColor != other.bgColor) return false
        if (avatar != other.avatar) return false
        if (isGuest != other.isGuest) return false
        if (isPrivate != other.isPrivate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + rank
        result = 31 * result + score
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        // Boxed flags hash as 1231 for true, 1237 for false and 0 for null, so each of the three
        // states adds a different amount.
        result = 31 * result + (isGuest?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "UserDTO(id=$id, firstName=$firstName, " +
            "lastName=$lastName, rank=$rank, score=$score, bgColor=$bgColor, " +
            "avatar=$avatar, isGuest=$isGuest, isPrivate=$isPrivate)"
}

/**
 * The name under which the user mapper takes a leaderboard user.
 */
typealias UserDTO = User
