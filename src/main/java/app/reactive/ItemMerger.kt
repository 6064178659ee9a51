package app.reactive

import app.catalog.Product

// Merges products sharing an id into one, combining their SKUs without duplicates.
fun List<Product>.mergeByKey(): List<Product> {
    // Groups keep first-seen order; the first product supplies every non-SKU field.
    val grouped = groupBy { it.id }
    return grouped.mapValues { (_, group) ->
        val mergedSkus = group.flatMap { it.skus }.distinctBy { it.id }
        group.first().copy(skus = mergedSkus)
    }.values.toList()
}

/**
 * The merge for callers that name the merger.
 */
object ItemMerger {

    fun mergeByKey(products: List<Product>): List<Product> = products.mergeByKey()
}
