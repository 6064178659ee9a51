/*
 * Maps headings between the DTO, the domain Heading and the stored HeadingEntity. The nested
 * HeadingParameters are copied field by field from the DTO. In the entity they are kept as a
 * single JSON string, which Gson writes in toEntity and parses back in fromEntity.
 */
package app.mapper

import app.catalog.Heading
import app.catalog.HeadingParameters
import app.dto.HeadingDTO
import app.entity.HeadingEntity
import com.google.gson.Gson

class HeadingMapper constructor(
    private val gson : Gson
) {

    /**
     * Null primary or secondary colours become empty strings, and a null parameters object stays
     * null.
     */
    fun toHeading(headingDTO: HeadingDTO) : Heading {
        return Heading(
            id = headingDTO.id,
            name = headingDTO.name,
            hexaColor = headingDTO.hexaColor,
            primaryHexaColor = headingDTO.primaryHexaColor ?: "",
            secondaryHexaColor = headingDTO.secondaryHexaColor ?: "",
            isExternal = headingDTO.isExternal,
            url = headingDTO.url,
            tag = headingDTO.tag,
            parameters = headingDTO.parameters?.let {
                HeadingParameters(
                    headerUrl = it.headerUrl,
                    headerLink = it.headerLink,
                    isExternal = it.isExternal,
                    servicesOid = it.servicesOid,
                    warrantyUrl = it.warrantyUrl,
                    daasOid = it.daasOid,
                )
            }
        )
    }

    /**
     * Colours are taken as stored, without the empty-string defaults used for DTOs, and a null
     * isExternal reads as false.
     */
    fun fromEntity(headingEntity: HeadingEntity): Heading {
        return Heading(
            id = headingEntity.id,
            name = headingEntity.name,
            hexaColor = headingEntity.hexaColor,
            primaryHexaColor = headingEntity.primaryHexaColor,
            secondaryHexaColor = headingEntity.secondaryHexaColor,
            isExternal = headingEntity.isExternal ?: false,
            url = headingEntity.url,
            tag = headingEntity.tag,
            parameters = headingEntity.parameters?.let {
                // Gson parses the stored string into HeadingParameters, and a null column gives
                // null parameters rather than an empty object.
                gson.fromJson(
                    headingEntity.parameters,
                    HeadingParameters::class.java
                )
            }
        )
    }

    /**
     * A null collection gives an empty list.
     */
    fun toHeadings(collection: Collection<HeadingDTO>?) : List<Heading> {
        return collection?.map { toHeading(it) } ?: emptyList()
    }

    /**
     * Parameters are serialized to JSON only when present, so a heading without them stores null.
     */
    fun toEntity(heading: Heading): HeadingEntity {
        return HeadingEntity(
            id = heading.id,
            name = heading.name,
            hexaColor = heading.hexaColor,
            primaryHexaColor = heading.primaryHexaColor,
            secondaryHexaColor = heading.secondaryHexaColor,
            isExternal = heading.isExternal,
            url = heading.url,
            tag = heading.tag,
            parameters = heading.parameters?.let { gson.toJson(it) }
        )
    }


}
