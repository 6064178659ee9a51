/*
 * Pairs an optional ink with a list of named groups of yield items.
 */
package j8

import com.fenbenor.domain.model.yield.Ink

data class InkFullInformation(val inkInfo: Ink?, val listDisplayableInfo: List<DisplayableInfo>)
