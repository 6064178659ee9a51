/*
 * Turns a link DTO into a Share that holds its url and text.
 */
package app.mapper

import app.catalog.Share
import app.dto.LinkDTO

class LinkMapper() {

    fun toLink(dto: LinkDTO) : Share {
        return Share(dto.url, dto.text)
    }

}
