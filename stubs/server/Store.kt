// Stands in for the app's servers, which can't be reached here: the data file (catalog.json) and the
// state the stand-in keeps while it runs (accounts, tokens, counters, tickets), with the JSON shapes
// the app's DTOs read.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

internal const val SALES_HOST = "sales-mobile.example"
internal const val SUPPLIES_HOST = "supplies.example"
internal const val GATEWAY_HOST = "api-gateway.example"
internal const val COMPANION_HOST = "companion.example"
internal const val DIRECTLINE_HOST = "directline.botframework.com"
internal const val SUPPORT_HOST = "support-desk.example"
internal const val DIRECTORY_HOST = "directory.example"
internal const val DIRECTORY_ID_HOST = "directory.id.example"
internal const val SEARCH_HOST = "search.example"

/** Every host name the app calls; the certificate and the hosts file name them all. */
internal val HOSTS = listOf(
    SALES_HOST, SUPPLIES_HOST, GATEWAY_HOST, COMPANION_HOST, DIRECTLINE_HOST,
    SUPPORT_HOST, DIRECTORY_HOST, DIRECTORY_ID_HOST, SEARCH_HOST
)

internal const val SALES = "https://$SALES_HOST"
internal const val SUPPLIES = "https://$SUPPLIES_HOST"

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.int(key: String, default: Int = 0): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: default
internal fun JsonObject.bool(key: String, default: Boolean = false): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: default
internal fun JsonObject.objs(key: String): List<JsonObject> = (get(key) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()
internal fun JsonObject.strs(key: String): List<String> = (get(key) as? JsonArray)?.map { it.asString } ?: emptyList()
internal fun JsonObject.obj(key: String): JsonObject = get(key) as? JsonObject ?: JsonObject()

internal class Session(val userId: String, val expiresAt: Long)

/** An account as the server keeps it; [badges] maps an earned badge id to the score it gave. */
internal class Account(val data: JsonObject, val guest: Boolean) {
    val id: String get() = data.str("id")!!
    val badges = LinkedHashMap<String, Int>()
    /** Score earned from badges while the server runs, on top of the data file's score. */
    var gained = 0
    var avatarVersion = 0
}

internal class Store(val data: JsonObject, val workDir: File) {
    private val random = SecureRandom()
    private val sequence = AtomicInteger(1000)

    val accounts = LinkedHashMap<String, Account>()
    val sessions = HashMap<String, Session>()
    val refreshTokens = HashMap<String, String>()
    val codes = HashMap<String, Session>()
    val podcastLikes = HashMap<String, Int>()
    val podcastViews = HashMap<String, Int>()
    val supplyLikes = HashMap<Int, Int>()
    val supplyViews = HashMap<Int, Int>()
    /** "userId|itemId" of what each user liked or viewed. */
    val liked = HashSet<String>()
    val viewed = HashSet<String>()
    val tickets = ArrayList<JsonObject>()

    init {
        for (u in data.objs("users")) {
            val account = Account(u.deepCopy(), false)
            val badgeScores = data.objs("badges").associate { it.str("id")!! to it.int("score") }
            for (b in u.strs("badges")) account.badges[b] = badgeScores[b] ?: 0
            accounts[account.id] = account
        }
        for (p in data.objs("podcasts")) {
            podcastLikes[p.str("id")!!] = p.int("likes")
            podcastViews[p.str("id")!!] = p.int("views")
        }
        for (d in data.objs("supply_documents")) {
            supplyLikes[d.int("id")] = d.int("likes")
            supplyViews[d.int("id")] = d.int("views")
        }
    }

    fun newId(prefix: String): String {
        val bytes = ByteArray(12)
        random.nextBytes(bytes)
        return prefix + "-" + sequence.incrementAndGet() + "-" + bytes.joinToString("") { "%02x".format(it) }
    }

    fun nextNumber(): Int = sequence.incrementAndGet()

    // ---- catalogs and locales ----

    fun catalog(locale: String): JsonObject? = data.objs("catalogs").firstOrNull { it.str("locale") == locale }

    fun currency(locale: String): String = catalog(locale)?.str("currency") ?: "$"

    fun config(): JsonObject = data.obj("configuration")

    // ---- sessions ----

    /** Issues an access and a refresh token for [userId]. */
    fun issueTokens(userId: String): Map<String, Any?> {
        val account = accounts[userId]
        val ttl = account?.data?.int("access_ttl_seconds", 0)?.takeIf { it > 0 }
            ?: if (account?.guest == true) 10 * 365 * 24 * 3600 else data.int("access_ttl_seconds", 3600)
        val access = newId("at-$userId")
        val refresh = newId("rt-$userId")
        sessions[access] = Session(userId, System.currentTimeMillis() + ttl * 1000L)
        refreshTokens[refresh] = userId
        return linkedMapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to ttl)
    }

    /** The account of a live access token found in any Authorization header (Bearer or raw). */
    fun accountOf(call: Call): Account? {
        for (h in call.headers("Authorization")) {
            val token = h.removePrefix("Bearer ").trim()
            val session = sessions[token] ?: continue
            if (session.expiresAt < System.currentTimeMillis()) continue
            return accounts[session.userId]
        }
        return null
    }

    fun guestAccount(deviceId: String): Account {
        val id = "guest-" + deviceId.filter { it.isLetterOrDigit() }.take(32)
        return accounts.getOrPut(id) {
            val o = JsonObject()
            o.addProperty("id", id)
            o.addProperty("first_name", "Guest")
            o.addProperty("last_name", "")
            o.addProperty("score", 0)
            o.addProperty("bg_color", "#9e9e9e")
            o.addProperty("is_employee", false)
            o.addProperty("is_private", true)
            o.addProperty("chatbot_id", "cb-$id")
            o.addProperty("version", "1")
            Account(o, true)
        }
    }

    // ---- accounts and badges ----

    fun score(account: Account): Int = account.data.int("score") + account.gained

    /** Registered accounts by score, best first (guests last); rank = position + 1. */
    fun ranking(): List<Account> = accounts.values.sortedWith(compareBy<Account> { it.guest }.thenByDescending { score(it) }.thenBy { it.id })

    fun avatarUrl(account: Account): String? =
        if (account.data.bool("has_avatar")) "$SALES/static/avatars/${account.id}.png" + (if (account.avatarVersion > 0) "?v=${account.avatarVersion}" else "") else null

    fun accountDto(account: Account): Map<String, Any?> {
        val d = account.data
        return linkedMapOf(
            "id" to account.id, "email" to d.str("email"), "first_name" to d.str("first_name"), "last_name" to d.str("last_name"),
            "score" to score(account), "bg_color" to (d.str("bg_color") ?: "#0096d6"), "rank" to ranking().indexOf(account) + 1,
            "is_guest" to account.guest, "is_employee" to d.bool("is_employee"), "avatar" to avatarUrl(account),
            "is_private" to d.bool("is_private"), "chatbot_id" to d.str("chatbot_id"), "version" to d.str("version"),
            "hp_profile_completed_at" to d.str("profile_completed_at")
        )
    }

    fun userDto(account: Account): Map<String, Any?> = linkedMapOf(
        "id" to account.id, "first_name" to account.data.str("first_name"), "last_name" to account.data.str("last_name"),
        "rank" to ranking().indexOf(account) + 1, "score" to score(account), "bg_color" to (account.data.str("bg_color") ?: "#0096d6"),
        "avatar" to avatarUrl(account), "is_guest" to account.guest, "is_private" to account.data.bool("is_private")
    )

    fun badgeDto(badge: JsonObject, acquired: Int?, camelCase: Boolean = false): Map<String, Any?> {
        val id = badge.str("id")!!
        // a badge not earned has level 0
        val level = if (acquired == null) 0 else badge.int("level")
        return if (camelCase) linkedMapOf(
            "id" to id, "name" to badge.str("name"), "description" to badge.str("description"), "isOneShot" to badge.bool("is_one_shot"),
            "score" to badge.int("score"), "level" to level, "icon" to "$SALES/static/badges/$id.png",
            "bgColor" to badge.str("bg_color"), "acquiredScore" to acquired
        ) else linkedMapOf(
            "id" to id, "name" to badge.str("name"), "description" to badge.str("description"), "is_one_shot" to badge.bool("is_one_shot"),
            "score" to badge.int("score"), "level" to level, "icon" to "$SALES/static/badges/$id.png",
            "bg_color" to badge.str("bg_color"), "acquired_score" to acquired
        )
    }

    // ---- products ----

    fun products(): List<JsonObject> = data.objs("products")

    fun product(id: String): JsonObject? = products().firstOrNull { it.str("id").equals(id, true) }
        ?: products().firstOrNull { p -> p.objs("skus").any { it.str("sku").equals(id, true) } }

    fun category(id: String): JsonObject? = data.objs("categories").firstOrNull { it.str("id") == id }

    fun minPrice(p: JsonObject): Int? = p.objs("skus").mapNotNull { s -> s.get("price")?.takeUnless { it.isJsonNull }?.asInt }.minOrNull()

    /** A sku's own price; a product's is its lowest sku price. */
    fun priceOf(p: JsonObject, id: String): Int? {
        val sku = p.objs("skus").firstOrNull { it.str("sku").equals(id, true) } ?: return minPrice(p)
        return sku.get("price")?.takeUnless { it.isJsonNull }?.asInt
    }

    fun price(locale: String, amount: Int?): String? = amount?.let { currency(locale) + it }

    /** True when every word of [query] is in the product's name, id, skus, usage or category. */
    fun matches(p: JsonObject, query: String): Boolean {
        val words = query.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return true
        val text = (listOf(p.str("name"), p.str("id"), p.str("usage"), category(p.str("category") ?: "")?.str("name")) +
            p.objs("skus").map { it.str("sku") } + p.obj("filters").entrySet().map { it.value.asString }).joinToString(" ").lowercase(Locale.ROOT)
        return words.all { text.contains(it) }
    }

    /** Body `[{"id": filterId, "values": [...]}]` as filter id -> values. */
    fun selectedFilters(body: JsonElement?): Map<String, List<String>> {
        val out = LinkedHashMap<String, List<String>>()
        val array = body as? JsonArray ?: return out
        for (e in array) {
            val o = e as? JsonObject ?: continue
            val values = o.strs("values")
            if (values.isNotEmpty()) out[o.str("id") ?: continue] = values
        }
        return out
    }

    fun passes(p: JsonObject, filters: Map<String, List<String>>, except: String? = null): Boolean =
        filters.all { (id, values) -> id == except || p.obj("filters").str(id) in values }

    /** Filters of a product list: each attribute with its values, counted under the other selections. */
    fun filters(base: List<JsonObject>, selected: Map<String, List<String>>): List<Map<String, Any?>> {
        val names = data.obj("filter_names")
        val ids = base.flatMap { it.obj("filters").keySet() }.distinct()
        return ids.map { id ->
            val values = base.mapNotNull { it.obj("filters").str(id) }.distinct().sorted()
            val pool = base.filter { passes(it, selected, except = id) }
            linkedMapOf(
                "id" to id, "name" to (names.str(id) ?: id),
                "values" to values.map { v ->
                    val count = pool.count { it.obj("filters").str(id) == v }
                    linkedMapOf("value" to v, "name" to v, "count" to count, "is_available" to (count > 0))
                }
            )
        }
    }

    fun page(list: List<JsonObject>, page: Int, size: Int = data.int("page_size", 10)): List<JsonObject> {
        val from = (maxOf(page, 1) - 1) * size
        return if (from >= list.size) emptyList() else list.subList(from, minOf(list.size, from + size))
    }

    fun imageUrls(p: JsonObject): List<String> = (1..3).map { "$SALES/static/products/${p.str("id")}-$it.png" }

    private fun itemDto(id: String): Map<String, Any?>? {
        val p = product(id) ?: return null
        return linkedMapOf(
            "id" to p.str("id"), "name" to p.str("name"), "sku" to (p.objs("skus").firstOrNull()?.str("sku") ?: p.str("id")),
            "status" to p.str("status"), "is_care_pack" to p.bool("care_pack")
        )
    }

    private fun group(kind: String, title: String, section: String, p: JsonObject): List<Map<String, Any?>> {
        val items = p.strs(kind).mapNotNull { itemDto(it) }
        if (items.isEmpty()) return emptyList()
        val id = p.str("id")
        return listOf(linkedMapOf(
            "id" to "$kind-$id", "name" to title,
            "children" to listOf(linkedMapOf("id" to "$kind-$id-1", "name" to section, "children" to items))
        ))
    }

    fun documentDto(doc: JsonObject, locale: String): Map<String, Any?> {
        val id = doc.str("id")!!
        val signed = doc.bool("signed")
        return linkedMapOf(
            // The product page opens a document by its url alone, so a signed one carries it too.
            "id" to id, "name" to doc.str("name"), "url" to "$SALES/files/${doc.str("file")}",
            "disclosureLevel" to if (doc.bool("private")) "Internal" else "Public",
            "disclosureLevelStatus" to if (doc.bool("private")) 1 else 0,
            "audienceReleaseDate" to doc.str("released"),
            "signedURLEndpoint" to if (signed) "$SALES/api/3.0/$locale/documents/$id/signedurl" else null
        )
    }

    /** The ProductDTO shape; [skuQuery] narrows the skus (the SKU tab's search). */
    fun productDto(p: JsonObject, locale: String, skuQuery: String = ""): Map<String, Any?> {
        val id = p.str("id")!!
        val skus = p.objs("skus")
        val notes = p.strs("footnotes")
        val footnotes = LinkedHashMap<String, String>()
        notes.forEachIndexed { i, text -> footnotes[(i + 1).toString()] = text }
        val words = skuQuery.lowercase(Locale.ROOT).trim()
        val images = imageUrls(p)
        val assets = ArrayList<Map<String, Any?>>()
        val docs = p.objs("documents")
        if (docs.isNotEmpty()) assets.add(linkedMapOf("id" to "documents", "name" to "Documents", "documents" to docs.map { documentDto(it, locale) }))
        assets.add(linkedMapOf("id" to "images", "name" to "Images", "documents" to images.mapIndexed { i, url ->
            linkedMapOf("id" to "$id-image-${i + 1}", "name" to "${p.str("name")} ${i + 1}", "url" to url, "disclosureLevelStatus" to 0)
        }))
        return linkedMapOf(
            "id" to id, "name" to p.str("name"), "nb_products" to skus.size,
            "sku" to (if (skus.size == 1) skus[0].str("sku") else null), "usage" to p.str("usage"),
            "price" to price(locale, minPrice(p)), "list_image_url" to images[0], "is_care_pack" to p.bool("care_pack"),
            "footnotes" to footnotes, "detailed_specification_footnotes" to footnotes,
            "overview_footnote_ids" to footnotes.keys.take(1), "selling_point_footnote_ids" to footnotes.keys.drop(1),
            "overview" to p.str("overview"), "images" to images,
            "selling_points" to p.get("selling_points").asJsonArray.mapIndexed { i, e ->
                linkedMapOf("id" to "${i + 1}", "title" to e.asJsonArray[0].asString, "description" to e.asJsonArray[1].asString)
            },
            "assets" to assets,
            "skus" to skus.filter { words.isEmpty() || (it.str("sku") + " " + it.str("name")).lowercase(Locale.ROOT).contains(words) }.map {
                linkedMapOf("id" to it.str("sku"), "name" to it.str("name"), "sku" to it.str("sku"), "status" to it.str("status"),
                    "date" to it.str("date"), "price" to price(locale, it.get("price")?.asInt))
            },
            // A spec that names its id (the care packs' compared specs) keeps it; the others are numbered.
            "detailed_specification" to p.get("specs").asJsonArray.mapIndexed { i, e ->
                val spec = e.asJsonArray
                linkedMapOf("id" to (if (spec.size() > 2) spec[2].asString else "${i + 1}"), "title" to spec[0].asString, "description" to spec[1].asString)
            },
            "accessories" to group("accessories", "Accessories", "Recommended accessories", p),
            "services" to group("services", "Services", "Care packs", p),
            "supplies" to group("supplies", "Supplies", "Original supplies", p),
            "category_id" to p.str("category"), "status" to p.str("status"), "release_date" to p.str("release_date")
        )
    }

    // ---- podcasts ----

    fun podcastDto(user: Account?, p: JsonObject): Map<String, Any?> {
        val id = p.str("id")!!
        val date = LocalDateTime.parse(p.str("date"))
        val seconds = p.int("seconds")
        val ext = if (p.str("media_type") == "video") "mp4" else "mp3"
        return linkedMapOf(
            "id" to id, "category" to p.str("show"),
            "date" to date.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)),
            "raw_date" to date.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
            "description" to p.str("description"), "duration" to "%d:%02d".format(seconds / 60, seconds % 60),
            "media_type" to p.str("media_type"), "title" to p.str("title"),
            "like_count" to podcastLikes[id].toString(), "raw_like_count" to podcastLikes[id]!!.toLong(),
            "view_count" to podcastViews[id].toString(), "raw_view_count" to podcastViews[id]!!.toLong(),
            "is_liked" to liked.contains("${user?.id}|$id"), "is_viewed" to viewed.contains("${user?.id}|$id"),
            "picture_url" to "$SALES/static/podcasts/$id.png", "media_url" to "$SALES/media/$id.$ext",
            "filters" to listOf(
                linkedMapOf("name" to "Topic", "are_values_exclusive" to false, "values" to p.strs("topic")),
                linkedMapOf("name" to "Audience", "are_values_exclusive" to false, "values" to p.strs("audience"))
            )
        )
    }

    // ---- supplies ----

    fun supplyDocument(id: Int): JsonObject? = data.objs("supply_documents").firstOrNull { it.int("id") == id }

    fun supplyFileUrl(doc: JsonObject): String? = doc.str("file")?.let { "$SUPPLIES/files/$it" }

    fun supplyDocumentDto(user: Account?, d: JsonObject, locale: String): Map<String, Any?> {
        val id = d.int("id")
        val signed = d.bool("signed")
        return linkedMapOf(
            "url" to if (signed) null else (supplyFileUrl(d) ?: d.str("link")),
            "signedURLEndpoint" to if (signed) "$SUPPLIES/$locale/supplies/documents/$id/signedurl" else null,
            "name" to d.str("name"), "type" to d.str("type"), "fullTitle" to d.str("name"), "assetTitle" to d.str("name"),
            "language" to d.str("language"), "disclosureLevel" to if (d.bool("private")) "Internal" else "Public",
            "disclosureLevelStatus" to if (d.bool("private")) 1 else 0, "audienceReleaseDate" to d.str("released"),
            "id" to id, "is_liked" to liked.contains("${user?.id}|s$id"), "raw_like_count" to supplyLikes[id],
            "like_count" to supplyLikes[id].toString(), "view_count" to supplyViews[id].toString(),
            "is_viewed" to viewed.contains("${user?.id}|s$id"), "raw_view_count" to supplyViews[id]
        )
    }

    fun isoNow(): String = Instant.now().toString()

    companion object {
        /** Reads the data file: the `stub.server.data` property, else server/catalog.json on the class path,
         *  else stubs/server/catalog.json under the working directory or one of its parents. */
        fun load(workDir: File): Store {
            val named = System.getProperty("stub.server.data")?.let { File(it) }
            val text = when {
                named != null -> named.readText()
                else -> Store::class.java.classLoader.getResourceAsStream("server/catalog.json")?.use { String(it.readBytes(), Charsets.UTF_8) }
                    ?: generateSequence(File("").absoluteFile) { it.parentFile }
                        .map { File(it, "stubs/server/catalog.json") }.firstOrNull { it.isFile }?.readText()
                    ?: throw IllegalStateException("catalog.json not found; set -Dstub.server.data=<file>")
            }
            return Store(JsonParser.parseString(text).asJsonObject, workDir)
        }
    }
}
