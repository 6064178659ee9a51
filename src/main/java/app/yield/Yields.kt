package app.yield

import com.fenbenor.domain.model.yield.Ink
import com.fenbenor.domain.model.yield.LocalizedColor
import com.fenbenor.domain.model.yield.Printer
import j8.DisplayableInfo
import j8.YieldItem
import j8.groupByKind as groupYieldItems
import j8.printerInks as inksOfPrinter

/** The inks of the printer's supplies, with their colour codes from the localized colours. */
fun printerInks(printer: Printer, localizedColors: List<LocalizedColor>): List<Ink> =
    printer.inksOfPrinter(localizedColors)

/** The items grouped for display: all papers in one "paper" group, inks by productSubGroup. */
fun groupByKind(items: List<YieldItem>): List<DisplayableInfo> = items.groupYieldItems()
