/*
 * Maps the contact support configuration into the domain ContactSupport by turning its region and
 * issue-type option lists into Info lists.
 */
package app.mapper

import app.catalog.ContactSupport
import app.dto.Configuration2

class ContactSupportMapper() {

    fun toContactInfo(infoDTO: Configuration2.ContactSupport.ContactSupportInfo) : ContactSupport.Info {
        return ContactSupport.Info(
            id = infoDTO.id,
            name = infoDTO.name,
            country = infoDTO.country
        )
    }

    /**
     * A null collection gives an empty list, so a configuration that lacks either list still maps.
     */
    fun toContactInfos(collection: Collection<Configuration2.ContactSupport.ContactSupportInfo>?) : List<ContactSupport.Info> {
        return collection?.map { toContactInfo(it) } ?: emptyList()
    }

    fun transform(contactSupportDTO: Configuration2.ContactSupport) : app.catalog.ContactSupport {
        return app.catalog.ContactSupport(
            region = toContactInfos(contactSupportDTO.region),
            issueType = toContactInfos(contactSupportDTO.issueType)
        )
    }

}
