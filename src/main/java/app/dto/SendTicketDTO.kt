package app.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is a val, so a built ticket cannot change; use copy() to make variants.
 */
data class SendTicketDTO(
    @field:c_2("subject") val subject: String,
    @field:c_2("description") val description: String,
    @field:c_2("name") val name: String,
    @field:c_2("email") val email: String,
    @field:c_2("type") val type: String,
    @field:c_2("priority") val priority: Int,
    @field:c_2("source") val source: Int,
    @field:c_2("status") val status: Int,
    @field:c_2("group_id") val groupId: Long,
    @field:c_2("custom_fields") val customField: CustomFieldDTO
) {
    /**
     * Only the two location fields accept null; every other custom field needs a non-null string.
     */
    data class CustomFieldDTO(
        @field:c_2("cf_country") val region: String?,
        @field:c_2("cf_region") val country: String?,
        @field:c_2("incident") val incident: String,
        @field:c_2("cf_sales_central_support_type") val product: String,
        @field:c_2("level_2") val level2: String,
        @field:c_2("level_3") val level3: String,
        @field:c_2("cf_sales_central_issue_type") val issueType: String
    )
}
