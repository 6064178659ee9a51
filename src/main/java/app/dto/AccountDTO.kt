/*
 * Holds one account record read from JSON through Gson, where each field's c_2 annotation gives
 * the JSON key it is filled from. Every setter is private, so outside code can only read the
 * fields, and only reflection-based parsing writes them. equals and hashCode both walk all
 * fourteen fields in the same order, so two instances with equal data compare and hash alike.
 * toString prints those same fields.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class AccountDTO {
    @c_2("id")
    public var accountId: String? = null
        private set

    @c_2("email")
    public var email: String? = null
        private set

    @c_2("last_name")
    public var lastName: String? = null
        private set

    @c_2("first_name")
    public var firstName: String? = null
        private set

    @c_2("score")
    public var score: Int = 0
        private set

    /**
     * Unlike the other text fields, this one is lateinit and non-null. It must be filled from the
     * JSON before equals, hashCode or toString runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    @c_2("bg_color")
    public lateinit var bgColor: String
        private set

    @c_2("rank")
    public var rank: Int = 0
        private set

    @c_2("is_guest")
    public var isGuest: Boolean = false
        private set

    @c_2("is_employee")
    public var isEmployee: Boolean = false
        private set

    @c_2("avatar")
    public var avatar: String? = null
        private set

    /**
     * This is a nullable Boolean, so an absent is_private keeps its initial null rather than
     * false. equals treats null and false as different values.
     */
    @c_2("is_private")
    public var isPrivate: Boolean? = null
        private set

    @c_2("chatbot_id")
    public var chatBotId: String? = null
        private set

    @c_2("version")
    public var version: String? = null
        private set

    @c_2("hp_profile_completed_at")
    public var hpProfileCompletedAt: String? = null
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDTO) return false

        if (accountId != other.accountId) return false
        if (email != other.email) return false
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (score != other.score) return false
        if (bgColor != other.bgColor) return false
        if (rank != other.rank) return false
        if (isGuest != other.isGuest) return false
        if (isEmployee != other.isEmployee) return false
        if (avatar != other.avatar) return false
        if (isPrivate != other.isPrivate) return false
        if (chatBotId != other.chatBotId) return false
        if (version != other.version) return false
        if (hpProfileCompletedAt != other.hpProfileCompletedAt) return false

        return true
    }

    public override fun hashCode(): Int {
        // Nullable fields go through Kotlin's Any?.hashCode(), which gives 0 for null. A record
        // whose optional fields are all null therefore still hashes, as long as bgColor is set.
        var result = accountId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + score
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + rank
        // Booleans add 1 for true and 0 for false. For example, a running result of 10 with
        // isGuest true becomes 31*10+1 = 311.
        result = 31 * result + (if (isGuest) 1 else 0)
        result = 31 * result + (if (isEmployee) 1 else 0)
        result = 31 * result + avatar.hashCode()
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + chatBotId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + hpProfileCompletedAt.hashCode()
        return result
    }

    public override fun toString(): String {
        return "AccountDTO(id=$accountId, email=$email, lastName=$lastName, firstName=$firstName, score=$score, bgColor=$bgColor, rank=$rank, isGuest=$isGuest, isEmployee=$isEmployee, avatar=$avatar, isPrivate=$isPrivate, chatBotId=$chatBotId, version=$version, hpProfileCompletedAt=$hpProfileCompletedAt)"
    }
}
