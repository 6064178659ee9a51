/*
 * Maps search category results from DTOs: categoryId becomes id, categoryName becomes name, and
 * the product count is kept.
 */
package app.mapper

import app.catalog.SearchCategoryResult
import app.dto.SearchCategoryResultDTO

class SearchCategoryMapper {
    
    fun toSearchCategory(searchCategoryResultDTO: SearchCategoryResultDTO): SearchCategoryResult {
        return SearchCategoryResult(
            id = searchCategoryResultDTO.categoryId,
            name = searchCategoryResultDTO.categoryName,
            nbProducts = searchCategoryResultDTO.nbProducts
        )
    }

    /**
     * The output follows the input collection's iteration order.
     */
    fun transform(searchCategoryResultDTOCollection: Collection<SearchCategoryResultDTO>): List<SearchCategoryResult> {
        return searchCategoryResultDTOCollection.map { toSearchCategory(it) }
    }
    
}
