/*
 * Holds the configuration answer that Gson fills from JSON: support contact lists, a legal text, a
 * search URL, and sign-in and support-desk credentials. Gson sets each lateinit field by
 * reflection from its serialized key, and the nested classes map the sub-objects the same way.
 * Equality, hashing and printing are written by hand and descend into the nested objects, so
 * comparing two configurations compares their region and issue-type lists entry by entry.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class Configuration2 {
    @SerializedName("support")
    lateinit var support: ContactSupport
    @SerializedName("legal")
    lateinit var legal: Legal
    @SerializedName("urls")
    lateinit var urls: Urls

    /**
     * Read through identitySecret; a missing or null key leaves it unset, and any read then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("hp_id_secret")
    lateinit var hpIdSecret: String

    @SerializedName("freshdesk_api_key")
    private lateinit var freshdeskKey: String

    @SerializedName("freshdesk_authorization")
    lateinit var freshdeskAuthorization: String

    /**
     * The client secret of the directory sign-in; the same value as hpIdSecret.
     */
    val identitySecret: String
        get() = hpIdSecret

    /**
     * The support-desk credential that tickets send as Basic auth; the same value as
     * freshdeskAuthorization.
     */
    val freshdeskAuth: String
        get() = freshdeskAuthorization

    /**
     * Wraps the single search URL; its equality and hash depend only on that string.
     */
    class Urls {
        @SerializedName("search")
        lateinit var search: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Urls) return false

            if (search != other.search) return false

            return true
        }

        override fun hashCode(): Int =  search.hashCode()
        override fun toString(): String = "UrlsDTO(search=$search)"
    }

    class Legal {
        @SerializedName("text")
        lateinit var text: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Legal) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int = text.hashCode()
        override fun toString(): String = "LegalDTO(text=$text)"
    }

    /**
     * Compares field by field and stops at the first difference. Every lateinit field, the private
     * key included, must be set on both sides, or the read throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Configuration2) return false

        if (support != other.support) return false
        if (legal != other.legal) return false
        if (urls != other.urls) return false
        if (hpIdSecret != other.hpIdSecret) return false
        if (freshdeskKey != other.freshdeskKey) return false
        if (freshdeskAuthorization != other.freshdeskAuthorization) return false

        return true
    }

    /**
     * Combines the six fields in the order equals checks them, so equal configurations get equal
     * hashes; each step multiplies by 31 and wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = support.hashCode()
        result = 31 * result + legal.hashCode()
        result = 31 * result + urls.hashCode()
        result = 31 * result + hpIdSecret.hashCode()
        result = 31 * result + freshdeskKey.hashCode()
        result = 31 * result + freshdeskAuthorization.hashCode()
        return result
    }

    override fun toString(): String = "ConfigurationDTO(support=$support, legal=$legal, urls=$urls, " +
            "hpIdSecret=$hpIdSecret, freshdeskKey=$freshdeskKey, freshdeskAuth=$freshdeskAuthorization)"

    /**
     * Keeps two lists of entries, one for regions and one for issue types, each read from a JSON
     * array of objects.
     */
    class ContactSupport {
        @SerializedName("region")
        lateinit var region: List<ContactSupportInfo>

        @SerializedName("issue_type")
        lateinit var issueType: List<ContactSupportInfo>


        /**
         * Maps one selectable entry. Gson builds it through the implicit no-argument constructor,
         * so country keeps its null initializer when the key is absent.
         */
        class ContactSupportInfo {
            @SerializedName("id")
            lateinit var id: String
            @SerializedName("name")
            lateinit var name: String
            @SerializedName("country")
            var country: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ContactSupportInfo) return false

                if (id != other.id) return false
                if (name != other.name) return false
                if (country != other.country) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + name.hashCode()
                // A null country adds 0 instead of throwing.
                result = 31 * result + (country?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "InfoDTO(id=$id, name=$name, country=$country)"
        }

        /**
         * List equality compares sizes and then entries in order, so the same entries in a
         * different order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContactSupport) return false

            if (region != other.region) return false
            if (issueType != other.issueType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = region.hashCode()
            result = 31 * result + issueType.hashCode()
            return result
        }

        override fun toString(): String = "ContactSupportDTO(region=$region, issueType=$issueType)"
    }
}

/**
 * The name under which the support repository reads the configuration.
 */
typealias Configuration = Configuration2
