package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible texts under [view], in layout order. */
fun texts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
    return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
}

/** Taps the visible text [text] under [root] as a finger would: on the nearest clickable view that holds it. */
fun tap(root: View, text: String) {
    var view: View? = find(root, text) ?: error("No \"$text\" on screen: ${texts(root)}")
    while (view != null && !view.isClickable) view = view.parent as? View
    checkNotNull(view) { "\"$text\" is not in a clickable view" }.performClick()
    AppRun.idle()
}

/** The shown view under [view] whose text is [text], or null. */
fun find(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
}
