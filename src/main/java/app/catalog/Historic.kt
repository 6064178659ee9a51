package app.catalog

/**
 * One search the user made, kept in the search history by its terms.
 */
data class Historic(
    val terms: String
)
