// Stands in for the app's servers, which can't be reached here: the supplies API
// (https://supplies.example/), the colour names of the API gateway (https://api-gateway.example/)
// and the printer yield search of the companion API (https://companion.example/api/3.0/).
package server

import com.google.gson.JsonObject
import java.time.Instant
import java.util.Locale

/**
 * Answers are built from the store's data and counters instead of being fetched from the three
 * remote services named above.
 */
internal class SupplyApis(private val store: Store) {

    private val supplies = listOf(
        Route("GET", "{locale}/supplies") { call, p -> withLocale(p) { json(mapOf("groups" to tree(call, p["locale"]!!))) } },
        Route("POST", "{locale}/supplies/products") { call, p ->
            withLocale(p) {
                val page = call.query["page"]?.toIntOrNull() ?: 1
                json(store.page(filtered(call), page).map { store.productDto(it, p["locale"]!!) })
            }
        },
        Route("POST", "{locale}/supplies/products/count") { call, p -> withLocale(p) { json(mapOf("count" to filtered(call).size)) } },
        Route("POST", "{locale}/supplies/filters") { call, p ->
            withLocale(p) {
                val query = call.query["query"].orEmpty()
                json(store.filters(supplyProducts().filter { store.matches(it, query) }, store.selectedFilters(call.json())))
            }
        },
        Route("GET", "{locale}/notifications") { _, p -> withLocale(p) { notifications() } },
        Route("GET", "{locale}/supplies/documents/{id}/signedurl") { call, p ->
            withDocument(p) { d ->
                val url = store.supplyFileUrl(d)
                if (url == null) error(404, "Document ${d.int("id")} has no file", "not_found")
                else json(store.supplyDocumentDto(store.accountOf(call), d, p["locale"]!!) + mapOf("url" to Files.signedUrl(url, store.accountOf(call)!!.id)))
            }
        },
        Route("POST", "{locale}/supplies/{id}/like") { call, p -> count(call, p, view = false, add = true) },
        Route("DELETE", "{locale}/supplies/{id}/like") { call, p -> count(call, p, view = false, add = false) },
        Route("POST", "{locale}/supplies/{id}/view") { call, p -> count(call, p, view = true, add = true) }
    )

    private val gateway = listOf(
        Route("GET", "prod/colours/{lang}") { _, p ->
            val language = p["lang"]!!.substringBefore('-').lowercase(Locale.ROOT)
            val colours = store.data.obj("colours")
            val list = colours.getAsJsonArray(language) ?: colours.getAsJsonArray("en")
            json(list.map { linkedMapOf("colourCode" to it.asJsonArray[0].asString, "localizedInkColour" to it.asJsonArray[1].asString) })
        }
    )

    private val companion = listOf(
        Route("GET", "productSearch/{a}/{b}/name/combined/like/{search}") { _, p -> yieldSearch(p["search"]!!) },
        Route("GET", "printer/{a}/{b}/{sku}") { _, p -> printer(p["sku"]!!)?.let { json(printerDto(it)) } ?: notFound(p["sku"]!!) },
        Route("GET", "paper/{a}/{b}/printer/{sku}") { _, p ->
            printer(p["sku"]!!)?.let { pr -> json(pr.strs("papers").mapNotNull { paper(it) }.map { paperDto(it) }) } ?: notFound(p["sku"]!!)
        },
        Route("GET", "paper/{a}/{b}/{sku}") { _, p -> paper(p["sku"]!!)?.let { json(paperDto(it)) } ?: notFound(p["sku"]!!) },
        Route("GET", "supply/siblings/{a}/{b}/{sku}") { _, p ->
            supply(p["sku"]!!)?.let { s -> json(listOf(supplyDto(s, withSiblings = true))) } ?: notFound(p["sku"]!!)
        },
        Route("GET", "supplydescription/{sku}/{a}/{b}/description") { _, p ->
            val sku = p["sku"]!!
            if (supply(sku) == null) notFound(sku)
            else json(mapOf("printers" to yieldData("printers").filter { pr -> pr.strs("supplies").any { it.equals(sku, true) } }.map { printerDto(it) }))
        }
    )

    fun supplies(call: Call, segments: List<String>): Reply = authorized(call) { dispatch(supplies, call, segments) }
    fun gateway(call: Call, segments: List<String>): Reply = authorized(call) { dispatch(gateway, call, segments) }
    fun isCompanionPath(call: Call, segments: List<String>): Boolean = companion.any { it.match(call, segments) != null }

    fun companion(call: Call, segments: List<String>): Reply = authorized(call) { dispatch(companion, call, segments) }

    private fun authorized(call: Call, answer: () -> Reply): Reply =
        if (store.accountOf(call) == null) error(401, "Token expired", "invalid_token") else answer()

    private fun withLocale(p: Map<String, String>, answer: () -> Reply): Reply =
        if (store.catalog(p["locale"]!!) == null) error(404, "Unknown catalog ${p["locale"]}", "not_found") else answer()

    private fun withDocument(p: Map<String, String>, answer: (JsonObject) -> Reply): Reply = withLocale(p) {
        val d = p["id"]!!.toIntOrNull()?.let { store.supplyDocument(it) }
        if (d == null) error(404, "No document ${p["id"]}", "not_found") else answer(d)
    }

    private fun notFound(sku: String) = error(404, "No product $sku", "not_found")

    private fun supplyProducts(): List<JsonObject> = store.products().filter { it.str("category") == "supplies" }

    private fun filtered(call: Call): List<JsonObject> {
        val query = call.query["query"].orEmpty()
        val selected = store.selectedFilters(call.json())
        return supplyProducts().filter { store.matches(it, query) && store.passes(it, selected) }
    }

    private fun tree(call: Call, locale: String): List<Map<String, Any?>> {
        val user = store.accountOf(call)
        return store.data.objs("supply_groups").sortedBy { it.int("rank") }.map { g ->
            linkedMapOf(
                "tag" to g.str("tag"), "label" to g.str("label"), "rank" to g.int("rank"), "hexa_color" to g.str("color"),
                "primary_hexa_color" to g.str("primary"), "secondary_hexa_color" to g.str("secondary"),
                "groups" to g.objs("groups").map { groupDto(it, user, locale) }
            )
        }
    }

    /** A group of documents, or a group of such groups (the competitor comparison's tabs). */
    private fun groupDto(sub: JsonObject, user: Account?, locale: String): Map<String, Any?> =
        linkedMapOf("tag" to sub.str("tag"), "label" to sub.str("label")) + if (sub.has("groups")) {
            mapOf("groups" to sub.objs("groups").map { groupDto(it, user, locale) })
        } else {
            mapOf("documents" to sub.get("documents").asJsonArray.mapNotNull { store.supplyDocument(it.asInt) }
                .map { store.supplyDocumentDto(user, it, locale) })
        }

    private fun notifications(): Reply = json(store.data.objs("supply_notifications").mapNotNull { n ->
        val d = store.supplyDocument(n.int("document")) ?: return@mapNotNull null
        linkedMapOf(
            "URL" to (store.supplyFileUrl(d) ?: d.str("link")), "disclosureLevel" to if (d.bool("private")) "Internal" else "Public",
            "disclosureLevelStatus" to if (d.bool("private")) 1 else 0, "documentType" to n.str("documentType"),
            "lastUpdated" to Instant.parse(n.str("lastUpdated")).toEpochMilli(), "notes" to n.str("notes"), "title" to d.str("name")
        )
    }.sortedByDescending { it["lastUpdated"] as Long })

    private fun count(call: Call, p: Map<String, String>, view: Boolean, add: Boolean): Reply = withDocument(p) { d ->
        val id = d.int("id")
        val key = "${store.accountOf(call)!!.id}|s$id"
        if (view) {
            if (store.viewed.add(key)) store.supplyViews[id] = store.supplyViews[id]!! + 1
            json(mapOf("view_count" to store.supplyViews[id]))
        } else {
            if (add && store.liked.add(key)) store.supplyLikes[id] = store.supplyLikes[id]!! + 1
            if (!add && store.liked.remove(key)) store.supplyLikes[id] = store.supplyLikes[id]!! - 1
            json(mapOf("like_count" to store.supplyLikes[id]))
        }
    }

    // ---- yield ----

    private fun yieldData(kind: String): List<JsonObject> = store.data.obj("yield").objs(kind)
    private fun printer(sku: String) = yieldData("printers").firstOrNull { it.str("sku").equals(sku, true) }
    private fun supply(sku: String) = yieldData("supplies").firstOrNull { it.str("sku").equals(sku, true) }
    private fun paper(sku: String) = yieldData("papers").firstOrNull { it.str("sku").equals(sku, true) }

    private fun yieldSearch(search: String): Reply {
        val q = search.trim().lowercase(Locale.ROOT)
        if (q.isEmpty()) return json(emptyList<Any>())
        val hits = listOf("printers" to "printer", "supplies" to "supply", "papers" to "paper").flatMap { (kind, type) ->
            yieldData(kind).filter { (it.str("name") + " " + it.str("sku")).lowercase(Locale.ROOT).contains(q) }
                .map { linkedMapOf("modelName" to it.str("name"), "sku" to it.str("sku"), "type" to type) }
        }
        return json(hits)
    }

    private fun printerDto(p: JsonObject): Map<String, Any?> = linkedMapOf(
        "sku" to p.str("sku"), "name" to p.str("name"),
        "supplies" to p.strs("supplies").mapNotNull { supply(it) }.map { supplyDto(it, withSiblings = true) }
    )

    private fun supplyDto(s: JsonObject, withSiblings: Boolean): Map<String, Any?> {
        val out = linkedMapOf<String, Any?>("skuPMOID" to store.product(s.str("sku")!!)?.str("id"))
        for (k in listOf("productTypeId", "sku", "name", "colour", "supplyType", "pageYieldCombo", "pageYieldColour",
            "pageYieldBlackAndWhite", "pageYield", "volume", "productSubGroup", "sizeIndicator", "packageCount", "whatsInBox")) out[k] = s.str(k)
        if (withSiblings) out["siblings"] = s.strs("siblings").mapNotNull { supply(it) }.map { supplyDto(it, withSiblings = false) }
        return out
    }

    private fun paperDto(p: JsonObject): Map<String, Any?> {
        val out = linkedMapOf<String, Any?>("skuPMOID" to store.product(p.str("sku")!!)?.str("id"))
        for (k in listOf("productTypeId", "sku", "name", "pageYieldCombo", "pageYieldColour", "pageYieldBlackAndWhite", "pageYield", "whatsInBox")) out[k] = p.str(k)
        return out
    }
}
