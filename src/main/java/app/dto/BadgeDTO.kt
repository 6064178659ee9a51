/*
 * Describes one badge as parsed from JSON by Gson, with c_2 naming each key and private setters
 * leaving writes to reflection. Equality and hashing use all nine fields, so two badges differ if
 * any single field differs, acquiredScore included.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class BadgeDTO {
    /**
     * Five text fields in this class are lateinit. Each must have been set from the JSON before
     * equals, hashCode or toString is called, or reading it throws.
     */
    @c_2("id")
    public lateinit var badgeId: String
        private set

    @c_2("name")
    public lateinit var badgeName: String
        private set

    @c_2("description")
    public lateinit var description: String
        private set

    @c_2("is_one_shot")
    public var isOneShot: Boolean = false
        private set

    @c_2("score")
    public var badgeScore: Int = 0
        private set

    @c_2("level")
    public var level: Int = 0
        private set

    @c_2("icon")
    public lateinit var icon: String
        private set

    @c_2("bg_color")
    public lateinit var bgColor: String
        private set

    /**
     * This is the only nullable field. A badge without acquired_score keeps null here, which
     * counts as 0 in hashCode.
     */
    @c_2("acquired_score")
    public var acquiredScore: Int? = null
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeDTO) return false

        if (badgeId != other.badgeId) return false
        if (badgeName != other.badgeName) return false
        if (description != other.description) return false
        if (isOneShot != other.isOneShot) return false
        if (badgeScore != other.badgeScore) return false
        if (level != other.level) return false
        if (icon != other.icon) return false
        if (bgColor != other.bgColor) return false
        if (acquiredScore != other.acquiredScore) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = badgeId.hashCode()
        result = 31 * result + badgeName.hashCode()
        result = 31 * result + description.hashCode()
        // isOneShot adds 1 or 0. The two Int fields that follow are added as they are, since an
        // Int contributes its own value.
        result = 31 * result + (if (isOneShot) 1 else 0)
        result = 31 * result + badgeScore
        result = 31 * result + level
        result = 31 * result + icon.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + acquiredScore.hashCode()
        return result
    }

    public override fun toString(): String {
        return "BadgeDTO(id=$badgeId, name=$badgeName, description=$description, isOneShot=$isOneShot, score=$badgeScore, level=$level, icon=$icon, bgColor=$bgColor, acquiredScore=$acquiredScore)"
    }
}
