/*
 * Pairs historic entries with suggestions to form one autocomplete result.
 */
package app.catalog

data class Autocomplete (
    val historics: List<Historic>,
    val suggestions: List<Suggestion>
)
