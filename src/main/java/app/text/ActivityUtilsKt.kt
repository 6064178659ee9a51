/*
 * Extension helpers for an AppCompatActivity that swap a fragment into a container, hide the
 * keyboard and set the action bar title.
 */
package app.text

import android.app.Activity
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) {
    // commit() only schedules the transaction, so the new fragment is not yet attached when this
    // returns.
    supportFragmentManager
        .beginTransaction()
        .replace(containerViewId, fragment)
        .commit()
}

fun Activity.hideKeyboard() {
    // Nothing happens when no view has focus.
    currentFocus?.apply { hideKeyboardIfPresent(this) }
}

fun AppCompatActivity.setActionBarTitle(@StringRes resId: Int) {
    supportActionBar?.setTitle(resId)
}

@JvmName("replaceFragmentWith")
fun replaceFragment(activity: AppCompatActivity, @IdRes containerViewId: Int, fragment: Fragment) =
    activity.replaceFragment(containerViewId, fragment)
