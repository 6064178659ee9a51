package app.mapper

import app.catalog.Historic
import app.entity.SearchTerm
import java.util.Date

class HistoricMapper {

    /**
     * Keeps only the search terms and the input order.
     */
    fun transform(historicEntities: List<SearchTerm>): List<Historic> {
        return historicEntities.map { Historic(it.terms) }
    }

    fun transform(historic: Historic): SearchTerm {
        // date is set to the moment of conversion.
        return SearchTerm(terms = historic.terms, date = Date())
    }
}
