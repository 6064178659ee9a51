/*
 * Models a catalog entry with its locale details, filled from JSON by Gson through the c_2 key
 * names. Six of its seven fields expose read-only properties. The id has no getter at all, yet it
 * still counts in equals, hashCode and toString. Two catalogs with the same visible data but
 * different ids are therefore unequal.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class CatalogDTO {
    /**
     * This field is private with no accessor, so only reflection sets it. Because it is lateinit,
     * equals, hashCode or toString throws if it is read before being set.
     */
    @c_2("id")
    private lateinit var catalogId: String

    @c_2("name")
    public lateinit var catalogName: String
        private set

    @c_2("is_available")
    public var isAvailable: Boolean = false
        private set

    @c_2("locale")
    public lateinit var locale: String
        private set

    @c_2("language_locale")
    public lateinit var languageLocale: String
        private set

    @c_2("language")
    public lateinit var language: String
        private set

    @c_2("country")
    public lateinit var country: String
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogDTO) return false

        if (catalogId != other.catalogId) return false
        if (catalogName != other.catalogName) return false
        if (isAvailable != other.isAvailable) return false
        if (locale != other.locale) return false
        if (languageLocale != other.languageLocale) return false
        if (language != other.language) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Four fields are folded in after isAvailable. If only isAvailable differs between two
     * catalogs, their hashes differ by 31^4 = 923521.
     */
    public override fun hashCode(): Int {
        var result = catalogId.hashCode()
        result = 31 * result + catalogName.hashCode()
        result = 31 * result + (if (isAvailable) 1 else 0)
        result = 31 * result + locale.hashCode()
        result = 31 * result + languageLocale.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    public override fun toString(): String {
        return "CatalogDTO(id=$catalogId, name=$catalogName, isAvailable=$isAvailable, locale=$locale, languageLocale=$languageLocale, language=$language, country=$country)"
    }
}
