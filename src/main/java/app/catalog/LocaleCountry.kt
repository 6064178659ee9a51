/*
 * Locale entry whose locale defaults to "en_US".
 */
package app.catalog

data class LocaleCountry(
        val name: String,
        val value: String,
        val country: String? = null,
        val language: String? = null,
        val locale: String = "en_US") {

    /**
     * Appends country with no separator: value "en" and country "US" give "enUS"; a null country
     * gives value alone.
     */
    fun getQualifiedValue(): String {
        return if (country != null) value + country else value
    }

}
