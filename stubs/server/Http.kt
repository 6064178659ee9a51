// Stands in for the app's servers, which can't be reached here: how the local HTTPS server
// (StandInServer) reads requests, matches routes and writes answers.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal val gson = GsonBuilder().disableHtmlEscaping().create()

/** One request: method, host, path segments after the server's base path, query and body. */
internal class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val host: String = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
    val rawPath: String = exchange.requestURI.rawPath ?: "/"
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery ?: "")
    val body: ByteArray by lazy { exchange.requestBody.use { it.readBytes() } }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun headers(name: String): List<String> = exchange.requestHeaders[name] ?: emptyList()
    fun form(): Map<String, String> = parseForm(String(body, StandardCharsets.UTF_8))

    /** The body as JSON, or null when it is empty or not JSON. */
    fun json(): JsonElement? {
        val text = String(body, StandardCharsets.UTF_8).trim()
        if (text.isEmpty()) return null
        return try {
            JsonParser.parseString(text)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** Path segments (decoded) after [base], or null when the path does not start with it. */
    fun segments(base: String): List<String>? {
        if (!rawPath.startsWith(base)) return null
        return rawPath.removePrefix(base).split('/').filter { it.isNotEmpty() }.map { decode(it) }
    }
}

/** An answer; [body] is sent as is. */
internal class Reply(
    val status: Int,
    val contentType: String,
    val body: ByteArray,
    val headers: Map<String, String> = emptyMap()
)

internal fun json(value: Any?, status: Int = 200): Reply =
    Reply(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray(StandardCharsets.UTF_8))

/** The `{message}` error body the app shows in its snack bars. */
internal fun error(status: Int, message: String, code: String? = null): Reply =
    json(linkedMapOf("error" to code, "message" to message), status)

internal fun html(page: String, status: Int = 200, headers: Map<String, String> = emptyMap()): Reply =
    Reply(status, "text/html; charset=utf-8", page.toByteArray(StandardCharsets.UTF_8), headers)

internal fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8)

internal fun parseForm(raw: String): Map<String, String> {
    val out = LinkedHashMap<String, String>()
    for (part in raw.split('&')) {
        if (part.isEmpty()) continue
        val key = URLDecoder.decode(part.substringBefore('='), StandardCharsets.UTF_8)
        val value = if (part.contains('=')) URLDecoder.decode(part.substringAfter('='), StandardCharsets.UTF_8) else ""
        out[key] = value
    }
    return out
}

internal fun escapeHtml(s: String): String =
    s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A route: method, a pattern such as `{locale}/products/{id}`, and what answers it. */
internal class Route(val method: String, pattern: String, val handler: (Call, Map<String, String>) -> Reply) {
    private val parts = pattern.split('/').filter { it.isNotEmpty() }

    fun match(call: Call, segments: List<String>): Map<String, String>? =
        if (call.method != method) null else matchPath(segments)

    fun matchPath(segments: List<String>): Map<String, String>? {
        if (segments.size != parts.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
            else if (p != segments[i]) return null
        }
        return params
    }
}

/** Answers with the first route that matches, 405 when only the method differs, else 404. */
internal fun dispatch(routes: List<Route>, call: Call, segments: List<String>): Reply {
    for (route in routes) {
        val params = route.match(call, segments) ?: continue
        return route.handler(call, params)
    }
    if (routes.any { it.matchPath(segments) != null }) return error(405, "Method ${call.method} not allowed here", "method_not_allowed")
    return error(404, "No resource at /" + segments.joinToString("/"), "not_found")
}
