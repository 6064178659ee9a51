package app.ink

import com.fenbenor.domain.model.yield.Ink
import com.fenbenor.domain.model.yield.LocalizedColor
import com.fenbenor.domain.model.yield.YieldSupply
import j8.DisplayableInfo
import j8.buildInks as buildYieldInks
import j8.groupByKind as groupYieldItems

/**
 * The inks of the supplies, ordered and coloured as j8's buildInks does, in a list the caller may
 * extend.
 */
fun buildInks(supplies: List<YieldSupply>, colors: List<LocalizedColor>): MutableList<Ink> =
    supplies.buildYieldInks(colors).toMutableList()

/** The inks grouped by their productSubGroup, in first-seen order. */
fun List<Ink>.groupByKind(): List<DisplayableInfo> = groupYieldItems()
