/*
 * Holds one SKU record as strings, with date and price optional.
 */
package app.catalog2

data class Sku(val id: String, val name: String, val sku: String, val status: String, val date: String?, val price: String?)
