package app.model

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
 */
enum class UserType {
    USER_TYPE,ROLE_CATEGORY,ROLE_SALES,ROLE_MARKETING,ROLE_ADMINISTRATION,SEGMENT
}

/**
 * The name under which the qualification selector receives the kind of choice to show.
 */
typealias EnumQualificationType = UserType
