/*
 * Carries the JSON body of a support ticket: Gson writes each property under the key named in its
 * c_2 annotation, with CustomField nested under custom_fields.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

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
    @field:c_2("custom_fields") val customFields: CustomField
) {
    /**
     * Kotlin names here differ from the JSON keys, for example businessUnit is written as
     * incident; only the two cf_ region keys accept null.
     */
    data class CustomField(
        @field:c_2("cf_country") val kioskRegion: String?,
        @field:c_2("cf_region") val kioskCountry: String?,
        @field:c_2("incident") val businessUnit: String,
        @field:c_2("cf_sales_central_support_type") val softwareProduct: String,
        @field:c_2("level_2") val kioskIssueType: String,
        @field:c_2("level_3") val resolutionProcess: String,
        @field:c_2("cf_sales_central_issue_type") val tipsDocuments: String
    )
}
