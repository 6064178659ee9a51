/*
 * Reads required fragment arguments: a missing bundle, or a missing string, throws
 * NullPointerException, while a missing boolean reads as false.
 */
package app.text

import androidx.fragment.app.Fragment

fun Fragment.getBooleanArgument(param: String): Boolean {
    return arguments!!.getBoolean(param)
}

fun Fragment.getStringArgument(param: String): String {
    return arguments!!.getString(param)!!
}

@JvmName("getBooleanArgumentWith")
fun getBooleanArgument(fragment: Fragment, param: String): Boolean = fragment.getBooleanArgument(param)

@JvmName("getStringArgumentWith")
fun getStringArgument(fragment: Fragment, param: String): String = fragment.getStringArgument(param)
