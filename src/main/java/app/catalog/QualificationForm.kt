/*
 * Holds role, user type and segment strings plus an opt-in flag.
 */
package app.catalog

data class QualificationForm(
        val hpRoleCategory: String,
        val hpRole: String,
        val hpUserType: String,
        val hpSegment: String,
        val hpOptIn: Boolean
)
