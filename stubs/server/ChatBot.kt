// Stands in for the app's servers, which can't be reached here: the chatbot's conversations
// (sales API chatbot/acme/conversations), the DirectLine activities API
// (https://directline.botframework.com/v3/directline/) and its WebSocket stream, with a bot that
// answers from the catalogue in catalog.json.
package server

import com.google.gson.JsonObject
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

internal class Conversation(val id: String, val token: String, val userId: String, val locale: String) {
    val history = ArrayList<Map<String, Any?>>()
    val pending = ArrayList<String>()
    val sockets = HashSet<WebSocket>()
    var sequence = 0
}

internal class ChatBot(private val store: Store) {
    private val conversations = ConcurrentHashMap<String, Conversation>()
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "stand-in-bot").apply { isDaemon = true } }
    private var stream: StreamServer? = null
    private var streamPort = 0

    private val bot: JsonObject get() = store.data.obj("bot")

    fun startStream(port: Int, ssl: SSLContext) {
        val server = StreamServer(InetSocketAddress("127.0.0.1", port))
        server.setWebSocketFactory(DefaultSSLWebSocketServerFactory(ssl))
        server.isReuseAddr = true
        server.start()
        stream = server
        streamPort = port
    }

    fun stop() {
        stream?.stop(1000)
        stream = null
        worker.shutdownNow()
        worker.awaitTermination(2, TimeUnit.SECONDS)
    }

    // ---- sales API: conversations ----

    fun create(account: Account, body: JsonObject?): Reply {
        val userId = body?.str("userId")
        if (userId.isNullOrBlank()) return error(400, "userId is required", "invalid_request")
        if (userId != account.data.str("chatbot_id")) return error(403, "userId does not belong to this account", "forbidden")
        val locale = (body.str("country") ?: "us") + "-" + (body.str("language") ?: "en")
        val conversation = Conversation(store.newId("conv"), store.newId("ct"), account.id, if (store.catalog(locale) != null) locale else "us-en")
        conversations[conversation.id] = conversation
        return json(describe(conversation))
    }

    fun get(account: Account, id: String): Reply {
        val conversation = conversations[id]
        if (conversation == null || conversation.userId != account.id) return error(404, "No conversation $id", "not_found")
        return json(describe(conversation) + mapOf("history" to synchronized(conversation) {
            mapOf("activities" to conversation.history.reversed(), "watermark" to conversation.sequence.toString())
        }))
    }

    private fun describe(c: Conversation): Map<String, Any?> = linkedMapOf(
        "conversationId" to c.id, "token" to c.token,
        "streamUrl" to "wss://$DIRECTLINE_HOST:$streamPort/v3/directline/conversations/${c.id}/stream?t=${c.token}"
    )

    // ---- DirectLine ----

    fun handle(call: Call, segments: List<String>): Reply {
        if (segments.size != 3 || segments[0] != "conversations" || segments[2] != "activities")
            return error(404, "No resource at /v3/directline/" + segments.joinToString("/"), "not_found")
        val conversation = conversations[segments[1]]
        val token = call.header("Authorization")?.removePrefix("Bearer ")?.trim()
        if (conversation == null || token != conversation.token) return error(403, "Token not valid for this conversation", "TokenExpired")
        if (call.method == "GET") return synchronized(conversation) {
            json(mapOf("activities" to conversation.history, "watermark" to conversation.sequence.toString()))
        }
        if (call.method != "POST") return error(405, "Method not allowed", "method_not_allowed")
        val body = call.json() as? JsonObject ?: return error(400, "The activity must be a JSON object", "BadArgument")
        val from = body.get("from") as? JsonObject
        val text = body.str("text")
        if (from?.str("id") == null || body.str("type") != "message" || text == null)
            return error(400, "An activity needs from.id, type \"message\" and text", "BadArgument")
        val echo = activity(conversation, linkedMapOf("id" to from.str("id"), "name" to (from.str("name") ?: "me")),
            "message", linkedMapOf("text" to text, "isSilent" to body.bool("isSilent")))
        worker.execute {
            send(conversation, echo)
            send(conversation, activity(conversation, botFrom(), "typing", linkedMapOf("replyToId" to echo["id"])))
            for (content in answer(conversation, text)) {
                send(conversation, activity(conversation, botFrom(), "message", linkedMapOf<String, Any?>("replyToId" to echo["id"], "inputHint" to "acceptingInput") + content))
            }
        }
        return json(mapOf("id" to echo["id"]))
    }

    private fun botFrom() = linkedMapOf("id" to (bot.str("id") ?: "bot"), "name" to (bot.str("name") ?: "Assistant"))

    private fun activity(c: Conversation, from: Map<String, Any?>, type: String, fields: Map<String, Any?>): Map<String, Any?> {
        val number = synchronized(c) { ++c.sequence }
        val now = OffsetDateTime.now()
        return linkedMapOf<String, Any?>(
            "id" to "%s|%07d".format(c.id, number), "type" to type, "timestamp" to Instant.now().toString(),
            "localTimestamp" to now.toString(), "serviceUrl" to "https://$DIRECTLINE_HOST/", "channelId" to "directline",
            "from" to from, "conversation" to mapOf("id" to c.id)
        ) + fields
    }

    /** One activity per frame; frames wait until the app's socket is open. */
    private fun send(c: Conversation, activity: Map<String, Any?>) {
        synchronized(c) {
            c.history.add(activity)
            val frame = gson.toJson(mapOf("activities" to listOf(activity), "watermark" to c.sequence.toString()))
            val open = c.sockets.filter { it.isOpen }
            if (open.isEmpty()) c.pending.add(frame) else open.forEach { it.send(frame) }
        }
    }

    private inner class StreamServer(address: InetSocketAddress) : WebSocketServer(address) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val path = handshake.resourceDescriptor ?: ""
            val match = Regex("^/v3/directline/conversations/([^/?]+)/stream\\?t=([^&]+)").find(path)
            val conversation = match?.let { conversations[decode(it.groupValues[1])] }
            if (conversation == null || conversation.token != decode(match.groupValues[2])) {
                conn.close(1008, "Unknown conversation or token")
                return
            }
            synchronized(conversation) {
                conversation.sockets.add(conn)
                conversation.pending.forEach { conn.send(it) }
                conversation.pending.clear()
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            conversations.values.forEach { c -> synchronized(c) { c.sockets.remove(conn) } }
        }

        override fun onMessage(conn: WebSocket, message: String) {
            // The stream only carries the server's activities; DirectLine clients post over HTTPS.
        }

        override fun onError(conn: WebSocket?, ex: Exception) {
            System.err.println("[stand-in] chat stream: $ex")
        }

        override fun onStart() {
            connectionLostTimeout = 60
        }
    }

    // ---- the bot ----

    private val stopWords = setOf("the", "a", "an", "for", "of", "me", "show", "about", "what", "is", "are", "i", "need", "want",
        "do", "you", "have", "with", "and", "or", "to", "in", "on", "my", "please", "find", "some", "any")

    /** The answers to one user message, as activity fields (text/suggestedActions or attachments). */
    fun answer(c: Conversation, raw: String): List<Map<String, Any?>> {
        val text = Regex("^Action\\(title: \"(.*)\", value: \"(.*)\"\\)$").find(raw.trim())?.groupValues?.get(2) ?: raw.trim()
        val lower = text.lowercase(Locale.ROOT)
        val account = store.accounts[c.userId]
        val products = store.products()
        val categories = store.data.objs("categories")
        fun byName(name: String) = products.firstOrNull { it.str("name").equals(name.trim(), true) } ?: store.product(name.trim())
        return when {
            text == "CMD-START" -> listOf(chips((bot.str("greeting") ?: "Hello {name}!").replace("{name}", account?.data?.str("first_name") ?: "")))
            lower.contains("support") -> listOf(chips((bot.str("support") ?: "{issues}")
                .replace("{issues}", store.config().objs("issue_types").joinToString { it.str("name")!! })))
            lower.startsWith("tell me more about ") -> byName(text.substring(19))?.let { listOf(card(c, it)) } ?: fallback(text)
            lower.startsWith("supplies for ") -> byName(text.substring(13))?.let { listOf(suppliesCard(c, it)) } ?: fallback(text)
            else -> {
                val exact = byName(text)
                val category = categories.firstOrNull { cat ->
                    val name = cat.str("name")!!.lowercase(Locale.ROOT)
                    lower == name || lower == name.removeSuffix("s") || lower.split(Regex("\\W+")).contains(name)
                }
                when {
                    exact != null -> listOf(card(c, exact))
                    category != null -> carousel(c, category)
                    else -> search(c, text)
                }
            }
        }
    }

    private fun chips(text: String): Map<String, Any?> = linkedMapOf(
        "text" to text,
        "suggestedActions" to mapOf("actions" to store.data.objs("categories").filter { !it.bool("care_pack") }.map {
            linkedMapOf("type" to "imBack", "title" to it.str("name"), "value" to it.str("name"))
        } + linkedMapOf("type" to "imBack", "title" to "Contact support", "value" to "Contact support"))
    )

    private fun fallback(query: String) = listOf(chips((bot.str("fallback") ?: "{query}").replace("{query}", query)))

    private fun hero(c: Conversation, p: JsonObject, buttons: List<Map<String, Any?>>): Map<String, Any?> {
        val price = store.price(c.locale, store.minPrice(p))
        return linkedMapOf(
            "contentType" to "application/vnd.microsoft.card.hero",
            "content" to linkedMapOf(
                "title" to p.str("name"),
                "subtitle" to (if (price != null) "From $price<br/>" else "") + (p.str("usage") ?: ""),
                "text" to (p.str("overview") ?: "").replace(Regex("<[^>]*>"), ""),
                "images" to listOf(mapOf("url" to store.imageUrls(p)[0])),
                "buttons" to buttons
            )
        )
    }

    private fun viewButton(p: JsonObject) = linkedMapOf("type" to "openUrl", "title" to "View product", "value" to "$SALES/product/sku/${p.str("id")}")

    private fun card(c: Conversation, p: JsonObject): Map<String, Any?> {
        val buttons = arrayListOf<Map<String, Any?>>(viewButton(p))
        if (p.strs("supplies").isNotEmpty()) buttons.add(linkedMapOf("type" to "imBack", "title" to "Supplies", "value" to "Supplies for ${p.str("name")}"))
        store.category(p.str("category") ?: "")?.let { buttons.add(linkedMapOf("type" to "imBack", "title" to "More ${it.str("name")}", "value" to it.str("name"))) }
        return mapOf("attachments" to listOf(hero(c, p, buttons)))
    }

    private fun carousel(c: Conversation, category: JsonObject): List<Map<String, Any?>> {
        val list = store.products().filter { it.str("category") == category.str("id") }.take(5)
        if (list.isEmpty()) return fallback(category.str("name")!!)
        if (list.size == 1) return listOf(card(c, list[0]))
        return listOf(linkedMapOf(
            "attachmentLayout" to "carousel",
            "attachments" to list.map { p ->
                hero(c, p, listOf(viewButton(p), linkedMapOf("type" to "imBack", "title" to "Tell me more", "value" to "Tell me more about ${p.str("name")}")))
            }
        ))
    }

    private fun row(title: String, detail: String?, value: String): Map<String, Any?> = linkedMapOf(
        "type" to "Container",
        "items" to listOfNotNull(
            linkedMapOf("type" to "TextBlock", "text" to title, "wrap" to true),
            detail?.let { linkedMapOf("type" to "TextBlock", "text" to "  - $it", "wrap" to true) }
        ),
        "selectAction" to linkedMapOf("type" to "Action.Submit", "title" to title,
            "data" to linkedMapOf("__isBotFrameworkCardAction" to true, "type" to "imBack", "value" to value))
    )

    /** A list card: a title block, up to five rows, the rest behind "More". */
    private fun listCard(title: String, rows: List<Map<String, Any?>>): Map<String, Any?> {
        val head = linkedMapOf("type" to "Container", "items" to listOf(linkedMapOf("type" to "TextBlock", "text" to title, "wrap" to true)))
        val content = linkedMapOf<String, Any?>("type" to "AdaptiveCard", "version" to "1.0", "body" to listOf(head) + rows.take(5))
        if (rows.size > 5) content["actions"] = listOf(linkedMapOf("type" to "Action.ShowCard", "title" to "More",
            "card" to linkedMapOf("type" to "AdaptiveCard", "title" to "More", "body" to rows.drop(5))))
        return mapOf("attachments" to listOf(linkedMapOf("contentType" to "application/vnd.microsoft.card.adaptive", "content" to content)))
    }

    private fun suppliesCard(c: Conversation, p: JsonObject): Map<String, Any?> {
        val supplies = p.strs("supplies").mapNotNull { store.product(it) }
        if (supplies.isEmpty()) return chips("${p.str("name")} needs no supplies.")
        return listCard("Supplies for ${p.str("name")}", supplies.map { s ->
            row(s.str("name")!!, listOfNotNull(s.objs("skus").firstOrNull()?.str("sku"), store.price(c.locale, store.minPrice(s))).joinToString(", "),
                "Tell me more about ${s.str("name")}")
        })
    }

    private fun search(c: Conversation, text: String): List<Map<String, Any?>> {
        val words = text.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length > 1 && it !in stopWords }
        if (words.isEmpty()) return fallback(text)
        fun score(haystack: String) = words.count { haystack.lowercase(Locale.ROOT).contains(it) }
        val scored = store.products().map { p ->
            val hay = listOf(p.str("name"), p.str("id"), p.str("usage"), store.category(p.str("category") ?: "")?.str("name"), p.str("overview"))
                .joinToString(" ") + " " + p.objs("skus").joinToString(" ") { it.str("sku")!! } + " " + p.get("specs").toString()
            p to score(hay)
        }.filter { it.second > 0 }
        val best = scored.maxOfOrNull { it.second }
        val products = scored.filter { it.second == best }.map { it.first }
        if (products.size == 1) return listOf(card(c, products[0]))
        if (products.size > 1) return listOf(listCard("I found ${products.size} products for \"$text\"", products.map { p ->
            row(p.str("name")!!, store.price(c.locale, store.minPrice(p))?.let { "From $it" }, "Tell me more about ${p.str("name")}")
        }))
        val docs = store.data.objs("supply_documents").filter { score(it.str("name")!!) > 0 }
        val podcasts = store.data.objs("podcasts").filter { score(it.str("title") + " " + it.str("description")) > 0 }
        if (docs.isEmpty() && podcasts.isEmpty()) return fallback(text)
        val lines = docs.map { d -> "<a href=\"${store.supplyFileUrl(d) ?: d.str("link")}\">${escapeHtml(d.str("name")!!)}</a>" } +
            podcasts.map { "Podcast: ${escapeHtml(it.str("title")!!)} (${escapeHtml(it.str("show")!!)})" }
        return listOf(chips("Here is what I found for \"${escapeHtml(text)}\":<br/>" + lines.joinToString("<br/>")))
    }
}
