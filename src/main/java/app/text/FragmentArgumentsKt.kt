package app.text

import androidx.fragment.app.Fragment

/**
 * Both throw when arguments are absent. getStringArgument also throws on a missing key.
 */
fun Fragment.getBooleanArgument(param: String): Boolean {
    return arguments!!.getBoolean(param)
}

fun Fragment.getStringArgument(param: String): String {
    return arguments!!.getString(param)!!
}
