/*
 * Carries five qualification answers to be written as JSON under the c_2 keys. The constructor
 * copies each argument into a private val with no getter. Once built, the values can be seen only
 * through serialization, equals, hashCode and toString.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class QualificationFormDTO(
    hpRoleCategory: String,
    hpRole: String,
    hpUserType: String,
    hpSegment: String,
    hpOptIn: Boolean,
) {
    @c_2("hp_role_category")
    private val hpRoleCategory: String = hpRoleCategory

    @c_2("hp_role")
    private val hpRole: String = hpRole

    @c_2("hp_user_type")
    private val hpUserType: String = hpUserType

    @c_2("hp_segment")
    private val hpSegment: String = hpSegment

    /**
     * This value is written as a JSON boolean, and in hashCode it adds 1 for true or 0 for false.
     */
    @c_2("hp_opt_in")
    private val hpOptIn: Boolean = hpOptIn

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualificationFormDTO) return false

        if (hpRoleCategory != other.hpRoleCategory) return false
        if (hpRole != other.hpRole) return false
        if (hpUserType != other.hpUserType) return false
        if (hpSegment != other.hpSegment) return false
        if (hpOptIn != other.hpOptIn) return false

        return true
    }

    public override fun hashCode(): Int {
        // All four strings are non-null constructor parameters, so they are hashed directly with
        // no null handling.
        var result = hpRoleCategory.hashCode()
        result = 31 * result + hpRole.hashCode()
        result = 31 * result + hpUserType.hashCode()
        result = 31 * result + hpSegment.hashCode()
        result = 31 * result + (if (hpOptIn) 1 else 0)
        return result
    }

    public override fun toString(): String {
        return "QualificationFormDTO(hpRoleCategory=$hpRoleCategory, hpRole=$hpRole, hpUserType=$hpUserType, hpSegment=$hpSegment, hpOptIn=$hpOptIn)"
    }
}
