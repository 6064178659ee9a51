package app.catalog

/**
 * A product proposed while typing a search. categoryId is "0" when the server gives none.
 */
data class Suggestion(
    val id: String,
    val categoryId: String,
    val title: String
) {
    /**
     * The product name as search terms, which is what the search screen shows and searches for.
     */
    val terms: String
        get() = title
}
