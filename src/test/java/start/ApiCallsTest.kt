/*
 * Exercises one call of each api interface against the local server that AppRun.prepare starts,
 * using the Retrofit instances that ApiServiceFactory builds. The single test runs in a fixed
 * order because later steps use what earlier ones obtained. The configuration's secret and ticket
 * authorization are stored in prefs, the sign-in form yields a code that OAuthApi exchanges for
 * tokens, and the stored token, account, podcasts and product then feed the remaining calls. Each
 * result is printed as an aligned row by line and then asserted against expected values.
 */
package start

import android.content.Context
import android.net.Uri
import android.util.Base64
import api.AccountApi
import api.CatalogApi
import api.ChatbotApi
import api.ColorApi
import api.ContactSupportApi
import api.ConversationActivityApi
import api.DashboardApi
import api.FileApi
import api.LoginApi
import api.OAuthApi
import api.PodcastApi
import api.PrinterYieldApi
import api.ProductApi
import api.ProductSearchApi
import api.SecureFileApi
import api.SessionApi
import api.SupplyApi
import api.TicketApi
import api.UserApi
import app.catalog.Token
import app.dto.ChatBotSendMessage
import app.dto.CreateChatBotBody
import app.dto.SendTicketDTO
import app.network.ApiServiceFactory
import app.network.OkHttpClientFactory
import app.product2.LocalFileStore
import app.settings.AppPreferences
import com.fenbenor.presentation.App
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Response
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * One call per interface of the api package, each through the Retrofit that the app's graph
 * (app/di/AppComponentFactoryHolder with NetworkModule and RepositoryModule) hands it, as a user of
 * the data file who signed in through the directory. Expected values come from
 * stubs/server/catalog.json or from what was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ApiCallsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()

        /**
         * Clears the image loader singleton so that the next test class starts its App without it.
         */
        @JvmStatic
        @AfterClass
        fun finish() = AppRun.finish()

        /** The authorize address of SessionRepository.getPreferences, which the login WebView opens. */
        private const val AUTHORIZE = "https://directory.id.example/directory/v1/oauth/authorize?response_type=code" +
                "&prompt=consent&scope=openid+offline_access+profile+email+user.profile.read&client_id=YOUR_CLIENT_ID" +
                "&redirect_uri=example-app://login"
        /**
         * The locale for the sales calls; it matches the first catalog locale asserted below.
         */
        private const val LOCALE = "us-en"
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    /**
     * One client factory is shared by every Retrofit instance built in this class.
     */
    private val clients = OkHttpClientFactory()
    /** The AppPreferences of the graph: on App.getSessionPreferences, with the app's file store. */
    private val prefs = AppPreferences(context, App.getSessionPreferences(context), gson, LocalFileStore(context))
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    // The Retrofit instances of the graph: apiClient, publicClient, catalogClient, searchClient,
    // contentClient, mediaClient and categoryClient.
    private val sales = ApiServiceFactory.createSupportService(context, gson, clients, prefs)
    /**
     * This service and the last two are built without prefs; their calls pass credentials as
     * arguments, such as the Basic header, the stored token or a Bearer token.
     */
    private val directory = ApiServiceFactory.createDirectoryService(context, gson, clients)
    private val supplies = ApiServiceFactory.createPngSuppliesService(context, gson, clients, prefs)
    private val gateway = ApiServiceFactory.createExecuteApiService(context, gson, clients, prefs)
    private val companion = ApiServiceFactory.createCompanionService(context, gson, clients, prefs)
    private val directLine = ApiServiceFactory.createDirectLineService(context, gson, clients)
    private val freshdesk = ApiServiceFactory.createFreshdeskService(context, gson, clients)

    /**
     * Each step depends on earlier results, so a failure ends the method and skips every call
     * after it; the printed rows show how far the run got.
     */
    @Test
    fun everyApiInterfaceAnswersAlexThroughTheAppsRetrofit() {
        // Before sign-in: the public calls of the sales API.
        val catalogs = sales.create(CatalogApi::class.java).getCatalogs().blockingGet()
        // Catalogs that are not available are marked (off) in the printed row.
        line("CatalogApi", "getCatalogs", catalogs.joinToString { it.locale + (if (it.isAvailable) "" else " (off)") })
        assertEquals(listOf("us-en", "gb-en", "fr-fr", "de-de"), catalogs.map { it.locale })
        assertEquals("United States - English", catalogs[0].catalogName)

        val config = sales.create(ContactSupportApi::class.java).getConfiguration(LOCALE).blockingGet()
        line("ContactSupportApi", "getConfiguration", "secret ${config.hpIdSecret}, freshdesk ${config.freshdeskAuthorization}, ${config.support.region.size} regions")
        assertEquals("local-secret", config.hpIdSecret)
        assertEquals("demo-api-key:X", config.freshdeskAuthorization)
        // These values are stored now because the Basic header for the token exchange reads the
        // secret back from prefs, and the ticket call reads this authorization back.
        prefs.saveSecret(config.hpIdSecret)
        prefs.setFreshdeskAuthorization(config.freshdeskAuthorization)

        val guest = sales.create(SessionApi::class.java).login("device-4711", "android").blockingGet()
        line("SessionApi", "login", "guest token ${guest.accessToken.take(24)}...")
        assertTrue(guest.accessToken.startsWith("at-guest-device4711-"))

        // runCatching keeps the HttpException; if the call succeeded, exceptionOrNull is null and
        // the cast throws, so the test fails here.
        val noDevice = runCatching { sales.create(LoginApi::class.java).login("", "android").blockingGet() }.exceptionOrNull() as HttpException
        // An error body can be read only once, so it is kept in refusal for both the printout and
        // the assertion.
        val refusal = noDevice.response()!!.errorBody()!!.string()
        line("LoginApi", "login", "no device id: HTTP ${noDevice.code()} $refusal")
        assertEquals(400, noDevice.code())
        assertTrue(refusal.contains("device_id is required"))

        // Sign-in: the directory's form (a wrong password is refused), then the code for tokens,
        // kept where the app keeps them.
        val refused = signInForm("alex", "not-alex-pass")
        val refusedPage = refused.body!!.string()
        line("directory sign-in form", "POST oauth/authorize", "alex / wrong password -> HTTP ${refused.code}, Location ${refused.header("Location")}")
        assertEquals(200, refused.code)
        assertNull(refused.header("Location"))
        assertTrue(refusedPage.contains("Wrong user name or password."))

        // The form client does not follow redirects, so the 302 status and the Location carrying
        // the code stay visible.
        val redirect = signInForm("alex", "alex-pass")
        val location = redirect.header("Location")!!
        line("directory sign-in form", "POST oauth/authorize", "alex / alex-pass -> HTTP ${redirect.code}, Location ${location.substringBefore("=")}=...")
        assertEquals(302, redirect.code)
        assertTrue(location, location.startsWith("example-app://login/?code="))
        // Uri.parse reads the code query parameter from the app-scheme address.
        val code = Uri.parse(location).getQueryParameter("code")!!
        // client_id and the secret are joined by a colon and Base64-encoded with NO_WRAP, so no
        // line break ends up in the header value.
        val basic = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:${prefs.getSecret()}".toByteArray(), Base64.NO_WRAP)
        val tokens = directory.create(OAuthApi::class.java)
                .getLoginToken(basic, code, "authorization_code", "example-app://login").blockingGet()
        line("OAuthApi", "getLoginToken", "access ${tokens.accessToken.take(16)}..., refresh ${tokens.refreshToken!!.take(16)}...")
        assertTrue(tokens.accessToken.startsWith("at-u1-"))
        assertTrue(tokens.refreshToken!!.startsWith("rt-u1-"))
        // Saving here makes the token available to the prefs-built services used in the following
        // calls; the assertion checks that it reads back unchanged.
        prefs.saveToken(Token(tokens.accessToken, tokens.refreshToken))
        assertEquals(tokens.accessToken, prefs.getToken())

        // The sales API, with the stored token.
        val account = sales.create(AccountApi::class.java).getAccount().blockingGet()
        line("AccountApi", "getAccount", "${account.accountId} ${account.firstName} ${account.lastName} <${account.email}>, chatbot ${account.chatBotId}")
        assertEquals("u1", account.accountId)
        assertEquals("alex@company.example", account.email)
        assertEquals("Alex", account.firstName)
        assertEquals("cb-u1", account.chatBotId)

        val badges = sales.create(UserApi::class.java).getBadges().blockingGet()
        // A badge counts as acquired when its acquiredScore is non-null.
        val acquired = badges.filter { it.acquiredScore != null }.map { it.badgeId }
        line("UserApi", "getBadges", "${badges.size} badges, acquired $acquired")
        assertEquals(8, badges.size)
        // The badges are compared as a set, so the order of acquired badges is not checked.
        assertEquals(setOf("super_user", "learner", "gold_digger", "services_addict"), acquired.toSet())

        val dashboard = sales.create(DashboardApi::class.java).getDashboard(LOCALE).blockingGet()
        line("DashboardApi", "getDashboard", "news ${dashboard.news.map { it.title }}, headings ${dashboard.headings.map { it.id }}")
        assertEquals(listOf("New business laptops", "Printer supplies guide", "Partner portal"), dashboard.news.map { it.title })
        assertEquals(listOf("plan", "generate_demand", "transact", "podcast", "dorreno", "supplies", "headings", "services"), dashboard.headings.map { it.id })

        val product = sales.create(ProductApi::class.java).getProduct(LOCALE, "LT100").blockingGet()
        line("ProductApi", "getProduct", "${product.id} ${product.name}, category ${product.categoryId}, skus ${product.skus!!.map { it.sku }}")
        assertEquals("Laptop 14", product.name)
        assertEquals("382087", product.categoryId)
        assertEquals(listOf("LT100-16", "LT100-32", "LT100-8"), product.skus!!.map { it.sku })

        val suggestions = sales.create(ProductSearchApi::class.java).autocompleteProducts(LOCALE, "laptop", 0).blockingGet()
        line("ProductSearchApi", "autocompleteProducts", suggestions.joinToString { it.name })
        assertEquals(listOf("Laptop 14", "Laptop 15", "Laptop 13 Flip", "Laptop sleeve 14"), suggestions.map { it.name })

        val podcasts = sales.create(PodcastApi::class.java).getPodcasts(LOCALE).blockingGet()
        line("PodcastApi", "getPodcasts", "${podcasts.size} episodes, latest ${podcasts[0].id} \"${podcasts[0].title}\" ${podcasts[0].mediaUrl}")
        assertEquals("pc1", podcasts[0].id)
        assertEquals("Choosing a business laptop", podcasts[0].title)

        // RepositoryModule.provideSuppliesRepository creates PrinterYieldApi from the sales Retrofit.
        val printer = sales.create(PrinterYieldApi::class.java).getPrinterDetail("en", "us", "1KR49A").blockingGet()
        line("PrinterYieldApi", "getPrinterDetail", "${printer.sku} ${printer.name}, supplies ${printer.supplies!!.map { it.sku }}")
        assertEquals("Inkjet Pro 9010", printer.name)
        assertEquals(listOf("3YL61AE", "3YL65AE", "3YL58AE"), printer.supplies!!.map { it.sku })

        // The other services.
        val tree = supplies.create(SupplyApi::class.java).getSupplies(LOCALE).blockingGet()
        line("SupplyApi", "getSupplies", tree.groups.map { it.label }.toString())
        assertEquals(listOf("Ink", "Toner", "Brand vs Competitors"), tree.groups.map { it.label })

        // Takes the locale with the language first, the reverse of LOCALE.
        val colours = gateway.create(ColorApi::class.java).getColours("en-us").blockingGet()
        line("ColorApi", "getColours", colours.joinToString { it.colourCode + "=" + it.localizedInkColour })
        assertEquals(listOf("K" to "black", "C" to "cyan", "M" to "magenta", "Y" to "yellow"), colours.map { it.colourCode to it.localizedInkColour })

        // RepositoryModule.provideChatBotRepository creates ChatbotApi from the companion Retrofit.
        val conversation = companion.create(ChatbotApi::class.java)
                .createChatbotConversation(CreateChatBotBody(account.chatBotId!!, "us", "en")).blockingGet()
        line("ChatbotApi", "createChatbotConversation", "${conversation.conversationId}, stream ${conversation.streamUrl.substringBefore('?')}")
        assertTrue(conversation.conversationId.startsWith("conv-"))
        assertTrue(conversation.streamUrl.contains("/conversations/${conversation.conversationId}/stream"))

        val sent = directLine.create(ConversationActivityApi::class.java).sendMessage("Bearer ${conversation.token}", conversation.conversationId,
                ChatBotSendMessage(ChatBotSendMessage.ChatBotMessageSender(account.chatBotId!!, "me"), "message", "Laptop 14", false)).blockingGet()
        // sendMessage's result is read as a plain map; its id is expected to be the conversation
        // id followed by |0000001.
        val activityId = (sent as Map<*, *>)["id"] as String
        line("ConversationActivityApi", "sendMessage", "activity $activityId")
        assertEquals(conversation.conversationId + "|0000001", activityId)

        // Base64.DEFAULT ends its output with a line break, which trim removes before the value
        // goes into the header.
        val ticketAuth = "Basic " + Base64.encodeToString(prefs.getFreshdeskAuth().toByteArray(), Base64.DEFAULT).trim()
        // The custom fields use the first region and the first issue type of the configuration
        // fetched at the start, so an empty list there throws before the request is sent.
        val ticketBody = freshdesk.create(TicketApi::class.java).createTicket("application/json", ticketAuth, SendTicketDTO(
                subject = "Cannot open a data sheet", description = "The Laptop 14 data sheet does not open.",
                name = "${account.firstName} ${account.lastName}", email = account.email!!, type = "Problem",
                priority = 2, source = 8, status = 1, groupId = 9000168910L,
                customFields = SendTicketDTO.CustomField(config.support.region[0].id, "us", "Example Storefront", "Mobile App",
                        "Other request", "Other", config.support.issueType[0].id))).blockingGet().string()
        // The response body is taken as raw text and parsed with JsonParser; only the id, subject
        // and email fields are read.
        val ticket = JsonParser.parseString(ticketBody).asJsonObject
        line("TicketApi", "createTicket", "ticket ${ticket.get("id")} \"${ticket.get("subject").asString}\" from ${ticket.get("email").asString}")
        assertTrue(ticket.get("id").asInt > 0)
        assertEquals("Cannot open a data sheet", ticket.get("subject").asString)
        assertEquals("alex@company.example", ticket.get("email").asString)

        // RepositoryModule.provideConfigRepository creates SecureFileApi from the directory Retrofit;
        // FileDownloader passes the stored token itself.
        val sheet = product.assets!!.first { it.id == "documents" }.documents.first { it.url.isNotEmpty() }
        // Passes the stored token explicitly, since the directory service was built without prefs.
        val download = directory.create(SecureFileApi::class.java).fetchAuthorizedResource(prefs.getToken(), sheet.url).blockingGet()
        val pdf = download.body()!!.bytes()
        line("SecureFileApi", "fetchAuthorizedResource", "${sheet.url} -> HTTP ${download.code()}, ${download.headers()["Content-Type"]}, ${pdf.size} bytes")
        assertEquals(200, download.code())
        // ISO-8859-1 maps each byte to one character, so the binary body can be searched as text
        // without decoding errors.
        assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))
        assertTrue(String(pdf, Charsets.ISO_8859_1).contains("Laptop 14 data sheet"))

        // PodcastCacheRepository builds FileApi on the episode's media base with ApiServiceFactory.createRetrofit.
        val media = podcasts[0].mediaUrl
        // The base is the media URL up to and including its last slash, since Retrofit base URLs
        // must end in /. For a URL ending in /pc1.mp3, the name passed to getFile is pc1.mp3.
        val audio = ApiServiceFactory.createRetrofit(context, media.substringBeforeLast('/') + "/", gson, clients)
                .create(FileApi::class.java).getFile(media.substringAfterLast('/')).blockingGet().bytes()
        line("FileApi", "getFile", "${media.substringAfterLast('/')} -> ${audio.size} bytes, MP3 frames of 417 bytes")
        assertEquals("pc1.mp3", media.substringAfterLast('/'))
        assertTrue(audio.isNotEmpty() && audio.size % 417 == 0)
        assertEquals(0xFF.toByte(), audio[0])
        assertEquals(0xFB.toByte(), audio[1])
    }

    /** Opens the directory's sign-in page and posts its form as a browser does; the reply is not followed. */
    private fun signInForm(user: String, password: String): Response = AppRun.signInForm(AUTHORIZE, user, password)

    /**
     * Pads api to 24 columns and method to 28, left-aligned, so the rows line up; a longer name
     * pushes the later columns of its row to the right.
     */
    private fun line(api: String, method: String, got: String) =
            println("%-24s %-28s %s".format(api, method, got))
}
