/*
 * Context helpers for web cookies, tinted drawables, string lookup by name, orientation, and
 * opening files or links in other apps. openFile and openUrl both go through startActivitySafely,
 * which adds the new-task flag, and each catches ActivityNotFoundException to show a toast when no
 * app can handle the intent.
 */
package app.text

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.CookieManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat as ColorResources
import java.io.File

fun Context.clearWebData() {
    // Removal runs asynchronously with no callback; flush then writes the cookie store to storage.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}

fun Context.getTintedDrawable(@DrawableRes drawable: Int, @ColorRes color: Int): Drawable {
    val drawableResource = resources.getDrawable(drawable, theme)
    // The color is resolved against the context's theme, and SRC_ATOP paints it only where the
    // drawable already has pixels, so its shape is kept.
    drawableResource.setTint(ColorResources.getColor(resources, color, theme))
    drawableResource.setTintMode(PorterDuff.Mode.SRC_ATOP)
    return drawableResource
}

fun Context.getStringByName(name: String): String {
    // Falls back to the name itself, so a name with no string resource, such as "missing_label",
    // returns "missing_label".
    var res = name
    val id: Int = resources.getIdentifier(name, "string", packageName)
    if (id != 0)
        res = getString(id)
    return res
}

fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.openFile(name: String) {
    // A name containing "../" is refused with a toast before any file is resolved.
    if (name.contains("../")) {
        Toast.makeText(this, "File name error", Toast.LENGTH_SHORT).show()
        return
    }

    // Whitespace runs, double backslashes and slashes all become underscores, so "Q3 deck/v2.pptx"
    // becomes "Q3_deck_v2.pptx" under filesDir.
    val full_title_name = name
        .replace(Regex("\\s+"), "_")
        .replace("\\\\", "_")
        .replace("/", "_")

    val file = File(filesDir.canonicalPath, full_title_name)
    val intentShareFile = Intent(Intent.ACTION_VIEW)

    // The content URI comes from the app's FileProvider authority, and the read grant lets the
    // receiving app open it.
    val contentUri =
        FileProvider.getUriForFile(this, "com.hp.salescentral.provider", file)
    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    when (file.extension) {
        "pdf" -> {
            intentShareFile.setDataAndType(contentUri, "application/pdf")
        }

        "ppt", "pptx" -> {
            intentShareFile.setDataAndType(contentUri, "application/vnd.ms-powerpoint")
        }

        else -> {
            intentShareFile.setDataAndType(contentUri, "*/*")
        }
    }

    try {
        startActivitySafely(intentShareFile)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "You need an app that can open presentation files", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    try {
        startActivitySafely(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Callers catch ActivityNotFoundException; the new-task flag is needed when the context is not an
 * activity.
 */
fun Context.startActivitySafely(intent: Intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/*
 * The same helpers called with the context as first argument.
 */

@JvmName("getTintedDrawableWith")
fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes tintColorRes: Int): Drawable =
    context.getTintedDrawable(drawableRes, tintColorRes)

@JvmName("isLandscapeWith")
fun isLandscape(context: Context): Boolean = context.isLandscape()

@JvmName("openFileWith")
fun openFile(context: Context, name: String) = context.openFile(name)

@JvmName("openUrlWith")
fun openUrl(context: Context, url: String) = context.openUrl(url)

@JvmName("startActivitySafelyWith")
fun startActivitySafely(context: Context, intent: Intent) = context.startActivitySafely(intent)
