/*
 * One named group of yield items; `info` is mutable because `groupByKind` appends to it.
 */
package j8

data class DisplayableInfo(val name: String, val info: MutableList<YieldItem>)
