/*
 * Pairs a search string with the Date it carries.
 */
package app.entity

import java.util.Date

class SearchTerm(
	val terms: String,
	val date: Date
)
