// Stands in for the app's servers, which can't be reached here. One HTTPS server on 127.0.0.1
// answers every host of app/network/ApiServiceFactory.kt, the directory's sign-in page and the file
// hosts; a WebSocket server carries the chatbot's stream. Answers are computed from catalog.json and
// from what the app sends. At start it makes a certificate with keytool (one SAN per host name), a
// trust store for -Djavax.net.ssl.trustStore and a hosts file for -Djdk.net.hosts.file.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** What a started server hands to the JVM that talks to it. */
class StandInPaths(
    val trustStore: File,
    val trustStorePassword: String,
    val hostsFile: File,
    val httpsPort: Int,
    val streamPort: Int
) {
    /** The JVM options that make a client resolve and trust the stand-in. */
    fun jvmOptions(): List<String> = listOf(
        "-Djavax.net.ssl.trustStore=${trustStore.absolutePath}",
        "-Djavax.net.ssl.trustStorePassword=$trustStorePassword",
        "-Djavax.net.ssl.trustStoreType=PKCS12",
        "-Djdk.net.hosts.file=${hostsFile.absolutePath}"
    )
}

object StandInServer {
    private const val PASSWORD = "stand-in"
    private var https: HttpsServer? = null
    private var executor: ExecutorService? = null
    private var bot: ChatBot? = null

    /**
     * Starts the servers on 127.0.0.1 ([httpsPort] for every host, [streamPort] for the chat stream)
     * with a new certificate under [dir], and returns the trust store and hosts file it wrote there.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(dir: File, httpsPort: Int = 443, streamPort: Int = 8443): StandInPaths {
        check(https == null) { "The stand-in server is already running" }
        dir.mkdirs()
        val store = Store.load(dir)
        val keyStore = File(dir, "stand-in-server.p12")
        val trustStore = File(dir, "stand-in-truststore.p12")
        makeCertificate(keyStore, trustStore)
        val hostsFile = File(dir, "stand-in-hosts")
        hostsFile.writeText(HOSTS.joinToString("\n", postfix = "\n") { "127.0.0.1 $it" })

        val ssl = sslContext(keyStore)
        val chat = ChatBot(store)
        chat.startStream(streamPort, ssl)
        val sales = SalesApi(store, chat)
        val supplies = SupplyApis(store)
        val directory = Directory(store)
        val tickets = Tickets(store)
        val files = Files(store)

        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", httpsPort), 64)
        server.httpsConfigurator = object : HttpsConfigurator(ssl) {
            override fun configure(params: HttpsParameters) {
                params.setSSLParameters(ssl.defaultSSLParameters.apply { protocols = arrayOf("TLSv1.3", "TLSv1.2") })
            }
        }
        server.createContext("/") { exchange ->
            val call = Call(exchange)
            val reply = try {
                synchronized(store) { route(call, sales, supplies, directory, tickets, files, chat) }
            } catch (e: RuntimeException) {
                e.printStackTrace()
                error(500, "Server error: ${e.message}", "server_error")
            }
            respond(exchange, call, reply)
        }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-https").apply { isDaemon = true } }
        server.executor = pool
        server.start()
        https = server
        executor = pool
        bot = chat
        return StandInPaths(trustStore, PASSWORD, hostsFile, server.address.port, streamPort)
    }

    /** Stops both servers; a later [start] makes new ones. */
    @JvmStatic
    @Synchronized
    fun stop() {
        https?.stop(0)
        https = null
        bot?.stop()
        bot = null
        executor?.shutdownNow()
        executor?.awaitTermination(2, TimeUnit.SECONDS)
        executor = null
    }

    private fun route(call: Call, sales: SalesApi, supplies: SupplyApis, directory: Directory, tickets: Tickets, files: Files, chat: ChatBot): Reply {
        files.handle(call)?.let { return it }
        call.segments("/api/3.0/")?.let { segments ->
            // The app's graph sends the chatbot's conversations to the companion host and the printer
            // yield calls to the sales host; the two APIs share no path, so either host answers both.
            return if (supplies.isCompanionPath(call, segments)) supplies.companion(call, segments) else sales.handle(call, segments)
        }
        call.segments("/v3/directline/")?.let { return chat.handle(call, it) }
        call.segments("/api/v2/")?.let { return tickets.handle(call, it) }
        call.segments("/directory/v1/")?.let { return directory.handle(call, it) }
        if (call.host == GATEWAY_HOST) return supplies.gateway(call, call.segments("/")!!)
        if (call.host == SUPPLIES_HOST) return supplies.supplies(call, call.segments("/")!!)
        return error(404, "No resource at ${call.rawPath} on ${call.host}", "not_found")
    }

    private fun respond(exchange: HttpExchange, call: Call, reply: Reply) {
        try {
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            if (call.method == "HEAD" || reply.status == 204) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                exchange.responseBody.write(reply.body)
            }
            System.out.println("[stand-in] ${call.method} https://${call.host}${exchange.requestURI} -> ${reply.status}")
        } finally {
            exchange.close()
        }
    }

    private fun keytool(): String {
        val bin = File(System.getProperty("java.home"), "bin/keytool")
        return if (bin.canExecute()) bin.absolutePath else "keytool"
    }

    private fun run(vararg command: String) {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        if (process.waitFor() != 0) throw IllegalStateException("${command.take(2).joinToString(" ")} failed: $output")
    }

    /** True when [keyStore] holds a certificate valid for another day (a JVM keeps the trust store it read first). */
    private fun usable(keyStore: File, trustStore: File): Boolean {
        if (!keyStore.isFile || !trustStore.isFile) return false
        return try {
            val ks = KeyStore.getInstance("PKCS12")
            FileInputStream(keyStore).use { ks.load(it, PASSWORD.toCharArray()) }
            val cert = ks.getCertificate("stand-in") as X509Certificate
            val names = cert.subjectAlternativeNames?.map { it[1].toString() } ?: emptyList()
            names.containsAll(HOSTS) && cert.notAfter.time > System.currentTimeMillis() + 86_400_000L
        } catch (e: java.io.IOException) {
            false
        } catch (e: java.security.GeneralSecurityException) {
            false
        }
    }

    /** A self-signed key pair with every host name as SAN, and a trust store holding its certificate;
     *  kept from an earlier start in the same directory while it is still valid. */
    private fun makeCertificate(keyStore: File, trustStore: File) {
        if (usable(keyStore, trustStore)) return
        keyStore.delete()
        trustStore.delete()
        val cert = File(keyStore.parentFile, "stand-in-server.cer")
        val san = "SAN=" + HOSTS.joinToString(",") { "dns:$it" } + ",ip:127.0.0.1"
        run(keytool(), "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
            "-dname", "CN=$SALES_HOST, O=Local stand-in", "-ext", san, "-storetype", "PKCS12",
            "-keystore", keyStore.absolutePath, "-storepass", PASSWORD, "-keypass", PASSWORD)
        run(keytool(), "-exportcert", "-alias", "stand-in", "-keystore", keyStore.absolutePath, "-storepass", PASSWORD,
            "-rfc", "-file", cert.absolutePath)
        run(keytool(), "-importcert", "-noprompt", "-alias", "stand-in", "-file", cert.absolutePath, "-storetype", "PKCS12",
            "-keystore", trustStore.absolutePath, "-storepass", PASSWORD)
    }

    private fun sslContext(keyStore: File): SSLContext {
        val ks = KeyStore.getInstance("PKCS12")
        FileInputStream(keyStore).use { ks.load(it, PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(ks, PASSWORD.toCharArray())
        val context = SSLContext.getInstance("TLS")
        context.init(kmf.keyManagers, null, null)
        return context
    }

    /** Runs the stand-in until the process ends: args = work directory [https port [stream port]]. */
    @JvmStatic
    fun main(args: Array<String>) {
        val dir = File(args.getOrNull(0) ?: "stand-in")
        val paths = start(dir, args.getOrNull(1)?.toInt() ?: 443, args.getOrNull(2)?.toInt() ?: 8443)
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        println("Stand-in server on 127.0.0.1:${paths.httpsPort} (chat stream ${paths.streamPort}) for " + HOSTS.joinToString())
        println("Client JVM options: " + paths.jvmOptions().joinToString(" "))
        Thread.currentThread().join()
    }
}
