/*
 * Maps suggestion DTOs to domain suggestions. The DTO name becomes the title, and a missing
 * category id defaults to "0".
 */
package app.mapper

import app.catalog.Suggestion
import app.dto.SuggestionDto

class SuggestionMapper {

    fun toSuggestions(suggestionDTOCollection: Collection<SuggestionDto>): List<Suggestion> {
        return suggestionDTOCollection.map { toSuggestion(it) }
    }

    fun toSuggestion(suggestionDTO: SuggestionDto): Suggestion {
        return Suggestion(
            id = suggestionDTO.id,
            categoryId = suggestionDTO.categoryId?: "0",
            title = suggestionDTO.name,
        )
    }

}
