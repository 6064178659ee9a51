/*
 * Carries one heading decoded from JSON by Gson, with each property bound to its snake_case key
 * through the c_2 annotation. The colour fields, the optional url and tag, and the optional nested
 * parameters object are held together in one immutable value.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class HeadingDTO(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String,
    @c_2("hexa_color")
    val hexaColor: String,
    @c_2("primary_hexa_color")
    val primaryHexaColor: String?,
    @c_2("secondary_hexa_color")
    val secondaryHexaColor: String?,
    @c_2("is_external")
    val isExternal: Boolean,
    @c_2("url")
    val url: String?,
    @c_2("tag")
    val tag: String?,
    @c_2("parameters")
    val parameters: ParametersDTO?
) {
    /**
     * Filled only when the parameters key holds an object. Its is_external flag is separate from
     * the outer one.
     */
    data class ParametersDTO(
        @c_2("header_url")
        val headerUrl: String,
        @c_2("header_link")
        val headerLink: String,
        @c_2("is_external")
        val isExternal: Boolean,
        @c_2("services_oid")
        val servicesOid: String,
        @c_2("warranty_url")
        val warrantyUrl: String,
        @c_2("daas_oid")
        val daasOid: String
    )
}
