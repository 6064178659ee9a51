package start

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import keystore.AndroidKeyStoreStandIn
import com.squareup.picasso.Picasso
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.security.Security

/**
 * Runs the app as a device would under Robolectric: the stand-in key store stands in for the
 * device's, the stand-in server for the app's hosts (the JVM resolves and trusts it through the
 * jdk.net.hosts.file and javax.net.ssl.trustStore settings of the build). Each screen shown is
 * printed (its texts) and saved as a PNG under target/screens.
 */
object AppRun {
    private const val STARTED = "stand-in.started"
    private var shot = 0

    /**
     * Before the App is made, as its first HTTP client reads the trust store the server writes.
     * The server runs in its own JVM: inside the Robolectric sandbox the JDK's TLS server can't
     * start (Robolectric puts Conscrypt first among the security providers).
     */
    fun prepare() {
        if (Security.getProvider("AndroidKeyStore") !is AndroidKeyStoreStandIn) {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreStandIn())
        }
        // one server for the JVM: each Robolectric sandbox loads this object anew
        if (System.getProperty(STARTED) != null) return
        val dir = File(System.getProperty("jdk.net.hosts.file")).parentFile
        val java = File(System.getProperty("java.home"), "bin/java").path
        val server = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.StandInServer", dir.path)
                .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        val output = server.inputStream.bufferedReader()
        while (true) {
            val line = output.readLine() ?: error("The stand-in server ended before it started")
            println(line)
            if (line.startsWith("Client JVM options")) break
        }
        Thread { output.forEachLine { println(it) } }.apply { isDaemon = true }.start()
        System.setProperty(STARTED, "true")
    }

    /** The next App starts as in a new process, without the image loader this one set up. */
    fun finish() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** What the system does before the app's first activity: it makes the manifest's content providers. */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Starts an activity with the device's animations off, so endless ones end at once. */
    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T {
        ValueAnimator.setDurationScale(0f)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Lets the app's background work and the main thread run until [done] holds or time is up. */
    fun idle(done: () -> Boolean = { false }, millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Waits for the activity the app starts next and launches it, as the system would. */
    fun next(millis: Long = 10_000): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        idle({ intent = app.nextStartedActivity; intent != null }, millis)
        val started = checkNotNull(intent) { "The app started no activity within $millis ms" }
        @Suppress("UNCHECKED_CAST")
        // an implicit intent goes to the activity of the manifest that handles it
        val component = started.component ?: started.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        return launch(Class.forName(checkNotNull(component) { "No activity of the manifest handles $started" }.className) as Class<Activity>, started)
    }

    /** Prints the visible texts of [activity] and saves its window as a PNG; returns the texts. */
    fun show(activity: Activity): List<String> {
        idle()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("== ${activity.javaClass.simpleName}: " + texts.joinToString(" | "))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/%02d-%s.png".format(++shot, activity.javaClass.simpleName))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    /** The home screen a guest reaches from the login screen's Continue button, on a new install. */
    fun homeAsGuest(): Activity {
        // the app's database object outlives an App in this JVM, so a new install empties it
        val database = persistence.AppDatabaseFactory.getInstance(RuntimeEnvironment.getApplication())
        Thread { database.clearAllTables() }.apply { start() }.join()
        installProviders()
        launch(com.fenbenor.presentation.scenes.login.LoginActivity::class.java)
                .findViewById<TextView>(com.hp.salescentral.R.id.btnLoginContinue).performClick()
        return next()
    }

    /** The row of [list] that shows [text], scrolled to as a user would; fails when no row shows it. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
        idle({ (list.adapter?.itemCount ?: 0) > 0 }, 5000)
        for (row in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(row)
            idle(millis = 100)
            val view = list.findViewHolderForAdapterPosition(row)?.itemView ?: continue
            if (find(view, text) != null) return view
        }
        error("No row shows $text")
    }

    /** Taps [text] in its row of [list], as [tap] does. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, text: String) = tap(row(list, text), text)

    /**
     * The first start from the launcher: the splash, the tutorial's three pages (each page's button, as a user taps it), then login.
     * [onScreen] sees the splash's window and each tutorial page before its button is tapped.
     */
    fun firstStartToLogin(onScreen: (View) -> Unit = {}): Activity {
        installProviders()
        val splash = launch(com.fenbenor.presentation.scenes.splash.SplashActivity::class.java)
        show(splash)
        onScreen(splash.window.decorView)
        val tutorial = next() as com.fenbenor.presentation.scenes.tuto.TutoActivity
        val pager = tutorial.findViewById<androidx.viewpager.widget.ViewPager>(com.hp.salescentral.R.id.pager)
        repeat(3) {
            show(tutorial)
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left - pager.scrollX == 0 }
            onScreen(page)
            page.findViewById<TextView>(com.hp.salescentral.R.id.btnTuto).performClick()
            idle()
        }
        return next()
    }

    /** Login's Sign in, then what the directory's page does in the WebView when [user] signs in: it redirects to the app. */
    fun signIn(login: Activity, user: String, password: String): Activity {
        login.findViewById<View>(com.hp.salescentral.R.id.btnLoginHp).performClick()
        val webView = next().findViewById<android.webkit.WebView>(com.hp.salescentral.R.id.webView)
        idle({ shadowOf(webView).lastLoadedUrl != null }, 5000)
        val redirect = signInForm(shadowOf(webView).lastLoadedUrl, user, password).use { checkNotNull(it.header("Location")) }
        @Suppress("DEPRECATION") shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        return next()
    }

    /** Opens the directory's sign-in page at [url] and posts its form as a browser does; the reply is not followed. */
    fun signInForm(url: String, user: String, password: String): okhttp3.Response {
        val browser = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
        val page = browser.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val form = okhttp3.FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(page)
                .forEach { form.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&")) }
        form.add("username", user).add("password", password).add("action", "sign_in")
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\"").find(page)!!.groupValues[1]
        val request = okhttp3.Request.Builder().url(url.substringBefore("/directory/") + action).post(form.build()).build()
        return browser.newCall(request).execute()
    }
}
