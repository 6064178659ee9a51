/*
 * Turns markdown or HTML strings into styled, clickable TextView text and adds small string
 * helpers for colours, capitalisation and locale names. setHtmlText runs the pipeline in order:
 * optional flattening through Html, markdown to HTML, toSpanned with an image getter,
 * trimNewlines, collapseDoubleNewlines, then link detection.
 */
package app.text

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import com.fenbenor.presentation.view.HtmlImageGetter
import org.markdownj.MarkdownProcessor as e_2
import java.util.Locale

/**
 * The part before the first underscore becomes the language and the part after the last becomes
 * the country, so "en_us" gives "en_US" and the middle of "a_b_c" is dropped.
 */
val String.normalized: String get() = split("_").let{Locale(it.first(), if (it.size > 1) it.last() else "")}.toString()

fun TextView.setHtmlText(context: Context, value: String) {
    var html = value
    // Text matching isLinkMarkup is parsed as HTML and flattened to plain text first, so markdown
    // sees the decoded characters.
    if (html.isLinkMarkup) {
        html = html.toSpanned(context).toString()
    }

    //Run the markdown processor to convert text to html
    html = html.markdownToHtml()

    //Run the HTML processor to replace any inserted images
    setText(html.toSpanned(context, this)
            .trimNewlines()
            .collapseDoubleNewlines())
    // Links are added after setText because Linkify works on the text already set; the movement
    // method makes the spans respond to taps.
    Linkify.addLinks(this, Linkify.ALL)
    movementMethod = LinkMovementMethod.getInstance()
}

fun String.toSpanned(context: Context,
                     tv: TextView? = null): Spanned = if (Build.VERSION.SDK_INT >= 24) {
    tv?.let { Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY, HtmlImageGetter(context, it), null) }
            ?: Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

/**
 * Iterate through the characters of a Spanned string and collapse consecutive double newlines.
 */
fun Spanned.collapseDoubleNewlines(): Spanned {
    val spannableStringBuilder = SpannableStringBuilder(this)
    var string: String = spannableStringBuilder.toString()

    if (string.isNotEmpty() && string.contains("\n\n")) {
        var i = 0
        var deleted = false
        // At most one newline is deleted per pass, so indices from the unchanged receiver stay
        // valid up to that delete; the recursion below repeats until no pair is left, e.g.
        // "a\n\n\nb" becomes "a\n\nb" then "a\nb".
        this.forEach { char->
            if (!deleted && i > 0 && char == '\n' && this[i-1] == '\n') {
                spannableStringBuilder.delete(i-1, i)
                string = spannableStringBuilder.toString()
                deleted = true
            }
            i++
        }
    }
    return if (string.isNotEmpty() && string.contains("\n\n")) {
        spannableStringBuilder.collapseDoubleNewlines()
    } else spannableStringBuilder
}

/**
 * Remove leading and trailing newlines from a Spanned string, keeping its spans.
 */
fun Spanned.trimNewlines(): Spanned {
    val spannableStringBuilder = SpannableStringBuilder(this)
    var string: String = spannableStringBuilder.toString()
    var leadingTrimmed = 0
    while (string.isNotEmpty() && string.startsWith("\n")) {
        string = string.substring(1)
        leadingTrimmed++
    }

    var trailingTrimmed = 0
    while (string.isNotEmpty() && string.endsWith("\n")) {
        string = string.substring(0, string.length - 1)
        trailingTrimmed++
    }

    // Counts come from a string copy and are applied afterwards; the trailing delete uses the
    // shortened length, e.g. "\n\nab\n" loses 2 then 1 to give "ab", and an all-newline string is
    // emptied by the first delete.
    spannableStringBuilder.delete(0, leadingTrimmed)
    spannableStringBuilder.delete(spannableStringBuilder.length - trailingTrimmed, spannableStringBuilder.length)
    return spannableStringBuilder
}

val String.isLinkMarkup get() = contains("(https:&") || contains("(http:&")

fun String.capitalize() = if (isNotEmpty()) substring(0, 1).uppercase() + substring(1) else this

/**
 * Any parse failure, such as an empty or malformed string, falls back to black rather than
 * throwing.
 */
fun String.parseColorOrDefault() = try {
    Color.parseColor(this)
} catch (e: Exception) {
    Color.BLACK
}

fun String.markdownToHtml()= e_2().markdown(this)

/**
 * The colour of a "#rrggbb" string, black when it does not parse.
 */
fun String.toColor() = parseColorOrDefault()

/**
 * The extension and this function would compile to the same static signature, so a distinct JVM
 * name is required.
 */
@JvmName("parseColorOrDefaultWith")
fun parseColorOrDefault(color: String) = color.parseColorOrDefault()

@JvmName("capitalizeWith")
fun capitalize(text: String) = text.capitalize()

/**
 * A locale name in Locale's own form: "en_us" becomes "en_US".
 */
fun String.toLocale(): String = normalized
