// Stands in for the app's servers, which can't be reached here: the files and images those servers
// host (product and supply documents, pictures, podcast audio, the pages the app opens in a WebView).
// Everything is made from catalog.json on first use and kept under the server's work directory.
package server

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

internal class Files(private val store: Store) {
    private val cache = File(store.workDir, "files").apply { mkdirs() }

    /** Answers a file path of [host], or null when the path is not a file path. */
    fun handle(call: Call): Reply? {
        val path = call.rawPath
        val segments = path.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        if (call.method != "GET" && call.method != "HEAD") return null
        return when {
            call.host == SEARCH_HOST -> searchPage(call.query["q"].orEmpty())
            segments.size == 3 && segments[0] == "static" && segments[2].endsWith(".png") -> image(segments[1], segments[2].removeSuffix(".png"))
            segments.size == 2 && segments[0] == "media" -> media(call, segments[1])
            segments.size == 2 && segments[0] == "files" -> document(call, segments[1])
            segments.size >= 2 && segments[0] == "pages" -> page(segments.drop(1))
            segments == listOf("static", "privacy.html") -> page(segments.drop(1))
            segments.size == 3 && segments[0] == "product" -> productPage(segments[2])
            else -> null
        }
    }

    // ---- images ----

    private fun image(kind: String, name: String): Reply {
        if (kind == "avatars") {
            val uploaded = File(File(store.workDir, "avatars"), "$name.img")
            if (uploaded.isFile) {
                val bytes = uploaded.readBytes()
                val type = if (bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()) "image/jpeg" else "image/png"
                return Reply(200, type, bytes)
            }
        }
        val (label, colour) = when (kind) {
            "products" -> store.product(name.substringBeforeLast('-'))?.let { it.str("name")!! + " " + name.substringAfterLast('-') to "#546e7a" }
            "categories" -> store.category(name)?.let { it.str("name")!! to "#0096d6" }
            "badges" -> store.data.objs("badges").firstOrNull { it.str("id") == name }?.let { it.str("name")!! to it.str("bg_color")!! }
            "news" -> store.data.objs("news").firstOrNull { it.str("id") == name }?.let { it.str("title")!! to "#37474f" }
            "headings" -> store.data.objs("headings").firstOrNull { it.str("id") == name }?.let { it.str("name")!! to it.str("color")!! }
            "podcasts" -> store.data.objs("podcasts").firstOrNull { it.str("id") == name }?.let { it.str("show")!! to "#6a1b9a" }
            "avatars" -> store.accounts[name]?.let { (it.data.str("first_name").orEmpty().take(1) + it.data.str("last_name").orEmpty().take(1)) to it.data.str("bg_color")!! }
            else -> null
        } ?: return error(404, "No image $kind/$name", "not_found")
        val file = File(cache, "$kind-$name.png")
        if (!file.isFile) file.writeBytes(png(label, Color.decode(colour)))
        return Reply(200, "image/png", file.readBytes(), mapOf("Cache-Control" to "max-age=3600"))
    }

    /**
     * Every picture this stub serves, whether product, category, badge, news, heading, podcast or
     * avatar, is a 320×240 PNG drawn here rather than a hosted picture: the label in bold white
     * sans-serif on a flat colour, centred but never closer than 8 pixels to the left edge. It is
     * written once to the cache and reused. Only an uploaded avatar is returned as it was sent.
     */
    private fun png(label: String, background: Color): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = background
        g.fillRect(0, 0, 320, 240)
        g.color = Color.WHITE
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 22)
        val width = g.fontMetrics.stringWidth(label)
        g.drawString(label, maxOf(8, (320 - width) / 2), 128)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    // ---- podcast audio ----

    private fun media(call: Call, fileName: String): Reply {
        val podcast = store.data.objs("podcasts").firstOrNull { fileName == it.str("id") + ".mp3" && it.str("media_type") == "audio" }
            ?: return error(404, "No media $fileName", "not_found")
        val file = File(cache, fileName)
        // Podcast audio here is silence, not the episode. The frames hold a four-byte header and
        // zeros, and the track lasts at most 5 seconds, whatever the podcast's seconds field says:
        // 5 * 44100 / 1152 gives 191 frames, or 79,647 bytes.
        if (!file.isFile) file.writeBytes(silentMp3(minOf(podcast.int("seconds"), 5)))
        val bytes = file.readBytes()
        val range = call.header("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) }
        if (range != null) {
            val start = range.groupValues[1].toIntOrNull() ?: 0
            val end = minOf(range.groupValues[2].toIntOrNull() ?: (bytes.size - 1), bytes.size - 1)
            if (start >= bytes.size || start > end) return Reply(416, "text/plain", ByteArray(0), mapOf("Content-Range" to "bytes */${bytes.size}"))
            return Reply(206, "audio/mpeg", bytes.copyOfRange(start, end + 1),
                mapOf("Content-Range" to "bytes $start-$end/${bytes.size}", "Accept-Ranges" to "bytes"))
        }
        return Reply(200, "audio/mpeg", bytes, mapOf("Accept-Ranges" to "bytes"))
    }

    /** MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono frames of silence (417 bytes, 26 ms each). */
    private fun silentMp3(seconds: Int): ByteArray {
        val frames = seconds * 44100 / 1152
        val out = ByteArrayOutputStream()
        repeat(frames) {
            val frame = ByteArray(417)
            frame[0] = 0xFF.toByte(); frame[1] = 0xFB.toByte(); frame[2] = 0x90.toByte(); frame[3] = 0xC4.toByte()
            out.write(frame)
        }
        return out.toByteArray()
    }

    // ---- documents ----

    private fun document(call: Call, fileName: String): Reply {
        val signed = call.query["sig"]?.let { it == sign(call.rawPath, call.query["exp"].orEmpty(), call.query["user"].orEmpty()) &&
            (call.query["exp"]?.toLongOrNull() ?: 0) > System.currentTimeMillis() } ?: false
        if (!signed && store.accountOf(call) == null) return error(401, "Token expired", "invalid_token")
        val productDoc = store.products().flatMap { p -> p.objs("documents").map { p to it } }.firstOrNull { it.second.str("file") == fileName }
        val supplyDoc = store.data.objs("supply_documents").firstOrNull { it.str("file") == fileName }
        val (title, lines) = when {
            call.host == SALES_HOST && productDoc != null -> productDoc.second.str("name")!! to productLines(productDoc.first)
            call.host == SUPPLIES_HOST && supplyDoc != null -> supplyDoc.str("name")!! to listOf(
                "Supplies document ${supplyDoc.int("id")}", "Language: ${supplyDoc.str("language")}",
                if (supplyDoc.bool("private")) "Internal use only" else "Public")
            else -> return error(404, "No document $fileName", "not_found")
        }
        val file = File(cache, call.host + "-" + fileName)
        // Documents here are not hosted files. Each one is a one-page PDF, 595 by 842 points,
        // built from catalog.json text. The esc function drops any character outside printable
        // ASCII, so accented names lose those letters.
        if (!file.isFile) file.writeBytes(pdf(title, lines))
        return Reply(200, "application/pdf", file.readBytes(), mapOf("Content-Disposition" to "attachment; filename=\"$fileName\""))
    }

    private fun productLines(p: JsonObject): List<String> =
        listOf(p.str("name")!!, (p.str("overview") ?: "").replace(Regex("<[^>]*>"), "")) +
            p.get("specs").asJsonArray.map { it.asJsonArray[0].asString + ": " + it.asJsonArray[1].asString }

    /** A one-page PDF with a title and lines of text in Helvetica. */
    private fun pdf(title: String, lines: List<String>): ByteArray {
        fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").filter { it.code in 32..126 }
        val text = StringBuilder("BT /F1 20 Tf 50 780 Td (${esc(title)}) Tj /F1 11 Tf")
        for (line in lines) text.append(" 0 -22 Td (${esc(line)}) Tj")
        text.append(" ET")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = ArrayList<Int>()
        objects.forEachIndexed { i, o ->
            offsets.add(out.length)
            out.append("${i + 1} 0 obj\n$o\nendobj\n")
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(StandardCharsets.ISO_8859_1)
    }

    // ---- pages ----

    private fun page(path: List<String>): Reply {
        val name = path.last().removeSuffix(".html")
        val (title, body) = when {
            path.size == 2 && path[0] == "news" -> store.data.objs("news").firstOrNull { it.str("id") == name }?.let { it.str("title")!! to it.str("description")!! }
            path.size == 2 && path[0] == "headings" -> store.data.objs("headings").firstOrNull { it.str("id") == name }?.let { it.str("name")!! to it.str("text")!! }
            path == listOf("warranty.html") -> "Warranty check" to "Enter a serial number to see the warranty of a device. " +
                store.products().filter { it.bool("care_pack") }.joinToString(" ") { it.str("name") + "." }
            path == listOf("daas-calculator.html") -> "DaaS calculator" to "Monthly fee per device: " +
                store.data.objs("headings").mapNotNull { h -> h.str("daas_oid")?.let { store.product(it) } }.flatMap { it.objs("skus") }
                    .joinToString(" ") { it.str("name") + ", \$" + it.int("price") + "." }
            path == listOf("privacy.html") -> "Privacy" to "Notifications and usage data are shared only when you allow them. " +
                "Your name shows on the leaderboard unless you make your account private in the settings."
            path == listOf("recycling.html") -> store.data.objs("supply_documents").firstOrNull { it.str("link")?.endsWith("/recycling.html") == true }
                ?.let { it.str("name")!! to "Bring empty cartridges back to any partner store; they are recycled for free." }
            else -> null
        } ?: return html(htmlPage("Not found", "<p>No page here.</p>"), 404)
        // the warranty check's field for the serial number
        val form = if (path == listOf("warranty.html")) "<form><input name=\"serial\" placeholder=\"Serial number\"><button>Check</button></form>" else ""
        return html(htmlPage(title, "<p>${escapeHtml(body)}</p>$form"))
    }

    private fun productPage(id: String): Reply {
        val p = store.product(id) ?: return html(htmlPage("Not found", "<p>No product $id.</p>"), 404)
        return html(htmlPage(p.str("name")!!, (p.str("overview") ?: "") + "<ul>" +
            productLines(p).drop(2).joinToString("") { "<li>${escapeHtml(it)}</li>" } + "</ul>"))
    }

    private fun searchPage(q: String): Reply {
        val found = if (q.isBlank()) emptyList() else store.products().filter { store.matches(it, q) }
        val list = found.joinToString("") { "<li><a href=\"$SALES/product/sku/${it.str("id")}\">${escapeHtml(it.str("name")!!)}</a></li>" }
        return html(htmlPage("Search", "<form><input name=\"q\" value=\"${escapeHtml(q)}\"><button>Search</button></form>" +
            (if (q.isBlank()) "" else "<p>${found.size} results</p><ul>$list</ul>")))
    }

    private fun htmlPage(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<title>${escapeHtml(title)}</title></head><body><h1>${escapeHtml(title)}</h1>$body</body></html>"

    companion object {
        private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

        private fun sign(path: String, exp: String, user: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            return mac.doFinal("$path|$exp|$user".toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }

        /** [url] with a signature valid for ten minutes. */
        fun signedUrl(url: String, userId: String): String {
            val exp = (System.currentTimeMillis() + 600_000).toString()
            val path = url.substringAfter("://").let { "/" + it.substringAfter('/') }
            return "$url?exp=$exp&user=$userId&sig=" + sign(path, exp, userId)
        }
    }
}
