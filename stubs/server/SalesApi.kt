// Stands in for the app's servers, which can't be reached here: the sales API
// (https://sales-mobile.example/api/3.0/): catalogs, configuration, device login, account, badges,
// leaderboard, dashboard, products, search, podcasts and the chatbot conversations.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class SalesApi(private val store: Store, private val bot: ChatBot) {

    private val public = listOf(
        Route("GET", "catalogs") { _, _ ->
            json(store.data.objs("catalogs").map {
                linkedMapOf("id" to it.str("id"), "name" to it.str("name"), "is_available" to it.bool("is_available"),
                    "locale" to it.str("locale"), "language_locale" to it.str("language_locale"),
                    "language" to it.str("language"), "country" to it.str("country"))
            })
        },
        Route("GET", "{locale}/configuration") { _, p -> withLocale(p) { configuration() } },
        Route("POST", "login") { call, _ ->
            val form = call.form()
            val device = form["device_id"].orEmpty()
            if (device.isBlank()) error(400, "device_id is required", "invalid_request")
            else json(store.issueTokens(store.guestAccount(device).id))
        }
    )

    private val private = listOf(
        Route("GET", "users/current") { call, _ -> json(store.accountDto(user(call))) },
        Route("PATCH", "users/current") { call, _ -> updateAccount(call) },
        Route("POST", "users/current/uploadAvatar") { call, _ -> uploadAvatar(call) },
        Route("GET", "users/current/badges") { call, _ ->
            val account = user(call)
            json(store.data.objs("badges").map { store.badgeDto(it, account.badges[it.str("id")]) })
        },
        Route("POST", "users/current/badges/trackEvent") { call, _ -> trackEvent(call) },
        Route("GET", "users") { call, _ ->
            val size = store.data.int("users_page_size", 20)
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val all = store.ranking()
            val from = (maxOf(page, 1) - 1) * size
            json(if (from >= all.size) emptyList() else all.subList(from, minOf(all.size, from + size)).map { store.userDto(it) })
        },
        Route("GET", "myteam") { _, _ -> myTeam() },
        Route("POST", "chatbot/acme/conversations") { call, _ -> bot.create(user(call), call.json() as? JsonObject) },
        Route("GET", "chatbot/acme/conversations/{id}") { call, p -> bot.get(user(call), p["id"]!!) },
        Route("POST", "podcasts/sync") { call, _ -> syncPodcasts(call) },
        Route("GET", "{locale}/dashboard") { _, p -> withLocale(p) { dashboard() } },
        Route("GET", "{locale}/podcasts") { call, p ->
            withLocale(p) { json(store.data.objs("podcasts").sortedByDescending { it.str("date") }.map { store.podcastDto(user(call), it) }) }
        },
        Route("POST", "{locale}/podcasts/{id}/view") { call, p -> podcastCount(call, p, view = true, add = true) },
        Route("POST", "{locale}/podcasts/{id}/like") { call, p -> podcastCount(call, p, view = false, add = true) },
        Route("DELETE", "{locale}/podcasts/{id}/like") { call, p -> podcastCount(call, p, view = false, add = false) },
        Route("GET", "{locale}/categories") { call, p -> withLocale(p) { categories(p["locale"]!!, call) } },
        Route("GET", "{locale}/categories/search") { call, p -> withLocale(p) { searchCategories(call) } },
        Route("POST", "{locale}/categories/{category}/products") { call, p -> withLocale(p) { categoryProducts(call, p) } },
        Route("POST", "{locale}/categories/{category}/products/search") { call, p -> withLocale(p) { categoryProducts(call, p) } },
        Route("POST", "{locale}/categories/{category}/products/count") { call, p ->
            withLocale(p) { inCategory(p) { list -> json(mapOf("count" to filtered(call, list).size)) } }
        },
        Route("POST", "{locale}/categories/{category}/filters") { call, p ->
            withLocale(p) {
                inCategory(p) { list ->
                    val query = call.query["query"].orEmpty()
                    json(store.filters(list.filter { store.matches(it, query) }, store.selectedFilters(call.json())))
                }
            }
        },
        Route("GET", "{locale}/products/autocomplete") { call, p -> withLocale(p) { autocomplete(call) } },
        Route("GET", "{locale}/products/search") { call, p -> withLocale(p) { search(call, p["locale"]!!) } },
        Route("POST", "{locale}/products/sync") { call, p -> withLocale(p) { syncProducts(call, p["locale"]!!) } },
        Route("GET", "{locale}/products/{id}") { call, p -> withProduct(p) { json(store.productDto(it, p["locale"]!!)) } },
        Route("POST", "{locale}/products/{id}") { call, p ->
            withProduct(p) {
                val tab = call.query["tabs"].orEmpty()
                json(store.productDto(it, p["locale"]!!, if (tab == "skus") call.query["query"].orEmpty() else ""))
            }
        },
        Route("GET", "{locale}/products/{id}/price") { _, p ->
            withProduct(p) { json(mapOf("min_price" to store.price(p["locale"]!!, store.priceOf(it, p["id"]!!)))) }
        },
        Route("GET", "{locale}/products/{id}/share") { _, p ->
            withProduct(p) {
                // The text is what the share sheet sends, so it carries the link too.
                val url = "$SALES/product/sku/${it.str("id")}"
                json(mapOf("url" to url, "text" to "${it.str("name")}: ${stripTags(it.str("overview"))} $url"))
            }
        },
        Route("GET", "{locale}/products/{id}/skus/count") { _, p -> withProduct(p) { json(mapOf("count" to it.objs("skus").size)) } },
        Route("GET", "{locale}/documents/{id}/signedurl") { call, p ->
            val doc = store.products().flatMap { it.objs("documents") }.firstOrNull { it.str("id") == p["id"] }
            if (doc == null) error(404, "No document ${p["id"]}", "not_found")
            else json(linkedMapOf("url" to Files.signedUrl("$SALES/files/${doc.str("file")}", user(call).id), "name" to doc.str("name"), "type" to "pdf"))
        }
    )

    /** Answers a path under /api/3.0/; everything but catalogs, configuration and login needs a live token. */
    fun handle(call: Call, segments: List<String>): Reply {
        if (public.any { it.match(call, segments) != null }) return dispatch(public, call, segments)
        store.accountOf(call) ?: return error(401, "Token expired", "invalid_token")
        return dispatch(private, call, segments)
    }

    private fun user(call: Call): Account = store.accountOf(call)!!

    private fun withLocale(p: Map<String, String>, answer: () -> Reply): Reply =
        if (store.catalog(p["locale"]!!) == null) error(404, "Unknown catalog ${p["locale"]}", "not_found") else answer()

    private fun withProduct(p: Map<String, String>, answer: (JsonObject) -> Reply): Reply = withLocale(p) {
        val product = store.product(p["id"]!!)
        if (product == null) error(404, "No product ${p["id"]}", "not_found") else answer(product)
    }

    private fun inCategory(p: Map<String, String>, answer: (List<JsonObject>) -> Reply): Reply {
        val id = p["category"]!!
        if (store.category(id) == null) return error(404, "No category $id", "not_found")
        return answer(store.products().filter { it.str("category") == id })
    }

    private fun filtered(call: Call, list: List<JsonObject>): List<JsonObject> {
        val query = call.query["query"].orEmpty()
        val selected = store.selectedFilters(call.json())
        return list.filter { store.matches(it, query) && store.passes(it, selected) }
    }

    private fun stripTags(s: String?): String = (s ?: "").replace(Regex("<[^>]*>"), "").trim()

    private fun configuration(): Reply {
        val c = store.config()
        return json(linkedMapOf(
            "support" to linkedMapOf("region" to c.get("regions"), "issue_type" to c.get("issue_types")),
            "legal" to mapOf("text" to c.str("legal")),
            "urls" to mapOf("search" to c.str("search_url")),
            "hp_id_secret" to c.str("hp_id_secret"),
            "freshdesk_api_key" to c.str("freshdesk_api_key"),
            "freshdesk_authorization" to c.str("freshdesk_authorization")
        ))
    }

    private fun updateAccount(call: Call): Reply {
        val account = user(call)
        val body = call.json() as? JsonObject ?: return error(400, "A JSON body is required", "invalid_request")
        val fields = listOf("hp_role_category", "hp_role", "hp_user_type", "hp_segment", "hp_opt_in")
        if (!body.has("is_private") && fields.none { body.has(it) }) return error(400, "Nothing to update", "invalid_request")
        if (body.has("is_private")) account.data.addProperty("is_private", body.bool("is_private"))
        if (fields.any { body.has(it) }) {
            val missing = fields.filter { !body.has(it) || body.get(it).isJsonNull }
            if (missing.isNotEmpty()) return error(400, "Missing " + missing.joinToString(), "invalid_request")
            for (f in fields) account.data.add(f, body.get(f))
            account.data.addProperty("profile_completed_at", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")))
        }
        return json(store.accountDto(account))
    }

    private fun uploadAvatar(call: Call): Reply {
        val account = user(call)
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return error(400, "A multipart body is required", "invalid_request")
        val part = Multipart.parse(call.body, boundary).firstOrNull { it.name == "avatar" }
            ?: return error(400, "The avatar part is missing", "invalid_request")
        if (part.data.isEmpty()) return error(400, "The avatar is empty", "invalid_request")
        val dir = File(store.workDir, "avatars").apply { mkdirs() }
        File(dir, account.id + ".img").writeBytes(part.data)
        account.data.addProperty("has_avatar", true)
        account.avatarVersion++
        return json(store.accountDto(account))
    }

    private fun trackEvent(call: Call): Reply {
        val account = user(call)
        val body = call.json() as? JsonObject
        val name = body?.str("name")
        if (name.isNullOrBlank()) return error(400, "The event name is required", "invalid_request")
        val badge = store.data.objs("badges").firstOrNull { it.str("id") == name }
        if (badge == null || account.badges.containsKey(name) || account.guest) return json(emptyList<Any>())
        val score = badge.int("score")
        account.badges[name] = score
        account.gained += score
        return json(listOf(store.badgeDto(badge, score)))
    }

    private fun myTeam(): Reply {
        val team = store.data.obj("team")
        val members = team.strs("members").mapNotNull { store.accounts[it] }
        val earned = members.flatMap { it.badges.keys }.distinct()
        return json(linkedMapOf(
            "teamName" to team.str("name"), "score" to members.sumOf { store.score(it) },
            "badges" to store.data.objs("badges").filter { it.str("id") in earned }.map { b ->
                store.badgeDto(b, members.mapNotNull { it.badges[b.str("id")] }.sum(), camelCase = true)
            },
            "userTeams" to members.map {
                linkedMapOf("id" to it.id, "firstName" to it.data.str("first_name"), "lastName" to it.data.str("last_name"),
                    "avatar" to store.avatarUrl(it), "score" to store.score(it), "nbBadges" to it.badges.size)
            }
        ))
    }

    private fun dashboard(): Reply {
        val news = store.data.objs("news").map {
            val id = it.str("id")
            linkedMapOf("id" to id, "title" to it.str("title"), "description" to it.str("description"),
                "image_url" to "$SALES/static/news/$id.png",
                "url" to ((if (it.bool("external")) it.str("url") else null) ?: "$SALES/pages/news/$id.html"),
                "is_external" to it.bool("external"))
        }
        val headings = store.data.objs("headings").map {
            val id = it.str("id")!!
            linkedMapOf(
                "id" to id, "name" to it.str("name"), "hexa_color" to it.str("color"), "primary_hexa_color" to it.str("primary"),
                "secondary_hexa_color" to it.str("secondary"), "is_external" to it.bool("external"),
                "url" to if (id == "services") null else it.str("url") ?: "$SALES/pages/headings/$id.html", "tag" to id,
                "parameters" to if (id != "services") null else linkedMapOf(
                    "header_url" to "$SALES/static/headings/$id.png",
                    "header_link" to "hpsc://product?product_id=${it.str("daas_oid")}",
                    "is_external" to false, "services_oid" to it.str("services_oid"),
                    "warranty_url" to "$SALES/pages/warranty.html", "daas_oid" to it.str("daas_oid"))
            )
        }
        return json(linkedMapOf("news" to news, "headings" to headings))
    }

    private fun visibleCategories(call: Call): List<JsonObject> {
        val carePack = call.query["withcarepack"] == "1"
        return store.data.objs("categories").filter { carePack || !it.bool("care_pack") }.sortedBy { it.int("rank") }
    }

    private fun categories(locale: String, call: Call): Reply = json(visibleCategories(call).map { c ->
        val products = store.products().filter { it.str("category") == c.str("id") }
        linkedMapOf(
            "id" to c.str("id"), "name" to c.str("name"), "nb_products" to products.size,
            "list_image_url" to "$SALES/static/categories/${c.str("id")}.png", "rank" to c.int("rank"),
            "products" to store.page(products, 1).map { store.productDto(it, locale) },
            "filters" to store.filters(products, emptyMap())
        )
    })

    private fun categoryProducts(call: Call, p: Map<String, String>): Reply = inCategory(p) { list ->
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val found = filtered(call, list)
        json(store.page(found, page).map { store.productDto(it, p["locale"]!!) })
    }

    private fun searchable(call: Call): List<JsonObject> {
        val carePack = call.query["withcarepack"] == "1"
        return store.products().filter { carePack || !it.bool("care_pack") }
    }

    private fun searchCategories(call: Call): Reply {
        val query = call.query["query"].orEmpty()
        val found = searchable(call).filter { store.matches(it, query) }
        return json(visibleCategories(call).mapNotNull { c ->
            val n = found.count { it.str("category") == c.str("id") }
            if (n == 0) null else linkedMapOf("id" to c.str("id"), "name" to c.str("name"), "nb_products" to n)
        })
    }

    private fun autocomplete(call: Call): Reply {
        val query = call.query["query"].orEmpty()
        val limit = call.query["limit"]?.toIntOrNull() ?: 5
        if (query.isBlank()) return json(emptyList<Any>())
        return json(searchable(call).filter { store.matches(it, query) }.take(limit).map {
            linkedMapOf("id" to it.str("id"), "category_id" to it.str("category"), "name" to it.str("name"))
        })
    }

    private fun search(call: Call, locale: String): Reply {
        val query = call.query["query"].orEmpty()
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val found = searchable(call).filter { store.matches(it, query) }
        return json(linkedMapOf("nb_products" to found.size, "products" to store.page(found, page).map { store.productDto(it, locale) }))
    }

    private fun changed(body: JsonArray?, items: List<JsonObject>): List<JsonObject> {
        val sent = body?.mapNotNull { it as? JsonObject } ?: emptyList()
        return sent.mapNotNull { s ->
            val item = items.firstOrNull { it.str("id") == s.str("id") } ?: return@mapNotNull null
            if ((item.str("updated_at") ?: "") > (s.str("updated_at") ?: "")) item else null
        }
    }

    private fun syncPodcasts(call: Call): Reply {
        val body = call.json() as? JsonArray ?: return error(400, "A list of podcasts is required", "invalid_request")
        val account = user(call)
        return json(changed(body, store.data.objs("podcasts")).map { store.podcastDto(account, it) })
    }

    private fun syncProducts(call: Call, locale: String): Reply {
        val body = call.json() as? JsonArray ?: return error(400, "A list of products is required", "invalid_request")
        return json(changed(body, store.products()).map { store.productDto(it, locale) })
    }

    private fun podcastCount(call: Call, p: Map<String, String>, view: Boolean, add: Boolean): Reply = withLocale(p) {
        val id = p["id"]!!
        if (store.data.objs("podcasts").none { it.str("id") == id }) return@withLocale error(404, "No podcast $id", "not_found")
        val key = "${user(call).id}|$id"
        if (view) {
            if (store.viewed.add(key)) store.podcastViews[id] = store.podcastViews[id]!! + 1
            json(mapOf("view_count" to store.podcastViews[id].toString()))
        } else {
            if (add && store.liked.add(key)) store.podcastLikes[id] = store.podcastLikes[id]!! + 1
            if (!add && store.liked.remove(key)) store.podcastLikes[id] = store.podcastLikes[id]!! - 1
            json(mapOf("like_count" to store.podcastLikes[id].toString()))
        }
    }
}

/** A small multipart/form-data reader (the avatar upload). */
internal object Multipart {
    class Part(val name: String?, val fileName: String?, val data: ByteArray)

    fun parse(body: ByteArray, boundary: String): List<Part> {
        val delimiter = ("--" + boundary).toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0 || headerStart > body.size) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, headerStart, headerEnd - headerStart, Charsets.ISO_8859_1)
                val disposition = headers.lines().firstOrNull { it.lowercase(Locale.ROOT).startsWith("content-disposition") }.orEmpty()
                val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts.add(Part(name, file, body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))))
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
