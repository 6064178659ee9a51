package app.display

import j8.DisplayableInfo
import j8.YieldItem
import j8.groupByKind as groupYieldItems

/** The items grouped for display: all papers in one "paper" group, inks by productSubGroup. */
fun List<YieldItem>.groupByKind(): List<DisplayableInfo> = groupYieldItems()
