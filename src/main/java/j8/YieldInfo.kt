/*
 * Turns printer supplies into `Ink` items and groups yield items for display. `printerInks` sorts
 * the printer's supplies and maps each one to an `Ink` whose colours pass through
 * `parseColorNames`; `groupByKind` then puts `Ink` and `Paper` items into named groups in
 * first-seen order.
 */
package j8

import com.fenbenor.domain.model.yield.Ink
import com.fenbenor.domain.model.yield.LocalizedColor
import com.fenbenor.domain.model.yield.Paper
import com.fenbenor.domain.model.yield.Printer
import com.fenbenor.domain.model.yield.YieldSupply

fun String.parseColorNames(colors: List<LocalizedColor>): List<String> {
    val colorList = colors
    // `"Black, Tri-color"` becomes `["black","tri-color"]`, which yields black's code, then C, M,
    // Y; names with no match are dropped. The match is exact, so a `localizedInkColour` with
    // uppercase letters never matches.
    val trimmedList = this.split(",").map { it.trim().lowercase() }
    return buildList {
        trimmedList.forEach { color ->
            if (color == "tri-color") {
                addAll(listOf("C", "M", "Y"))
            } else {
                colorList.firstOrNull { it.localizedInkColour == color }
                    ?.let { add(it.colorCode) }
            }
        }
    }
}

fun Printer.printerInks(localizedColors: List<LocalizedColor>): List<Ink> {
    val supplies = this.supplies
    return supplies.buildInks(localizedColors)
}

fun List<YieldSupply>.buildInks(localeColors: List<LocalizedColor>): List<Ink> {
    val ordering = listOf("A", "S", "E", "XL", "FM", "PAPER")
    // Sorts by `packageCount`, then by size in the listed order. A size missing from the list gets
    // index -1 and sorts before `"A"`.
    return sortedWith(compareBy<YieldSupply>({ it.packageCount }, { ordering.indexOf(it.sizeIndicator) }))
        .mapNotNull {
            // Supplies without productSubGroup are dropped, because Ink requires one.
            it.productSubGroup?.let { productSubGroup ->
                Ink(
                    id = it.id,
                    typeId = it.typeId,
                    sku = it.sku,
                    name = it.name,
                    color = it.colour?.parseColorNames(localeColors),
                    productSubGroup = productSubGroup,
                    capacity = it.capacity,
                    number = it.capacity
                )
            } ?: run {
                println("nmo")
                null
            }
        }
}

fun List<YieldItem>.groupByKind(): List<DisplayableInfo> {
    val displayableInfos = ArrayList<DisplayableInfo>()
    // Paper goes into the single `"paper"` group and Ink into a group named by its
    // `productSubGroup`; any other `YieldItem` is skipped.
    this.map {
        when (it) {
            is Paper -> {
                displayableInfos.firstOrNull { s -> s.name == "paper" }?.info?.add(it)
                    ?: displayableInfos.add(DisplayableInfo(name = "paper", mutableListOf(it)))
            }

            is Ink -> {
                val key = it.productSubGroup
                displayableInfos.firstOrNull { s -> s.name == key }?.info?.add(it)
                    ?: displayableInfos.add(DisplayableInfo(name = key, info = mutableListOf(it)))
            }
        }
    }
    return displayableInfos
}
