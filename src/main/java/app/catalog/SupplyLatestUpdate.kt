/*
 * Describes a supply update with a link and a privacy flag; being Serializable, it can go through
 * Java serialization, and lastUpdate stays plain text.
 */
package app.catalog

import java.io.Serializable

data class SupplyLatestUpdate(
        val text: String,
        val url: String,
        val type: String,
        val disclosureLevel: String,
        val isPrivate: Boolean,
        val lastUpdate: String
) : Serializable
