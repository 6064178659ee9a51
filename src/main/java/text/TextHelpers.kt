/*
 * Forwards screen helpers to the app.text functions, each in two forms: a Kotlin extension, and a
 * plain function that takes the receiver as its first argument for Java callers. The app.text
 * functions are imported under Of aliases so that calls here name them apart from this file's
 * same-named functions.
 */
package text

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.text.createVerticalDivider as createVerticalDividerOf
import app.text.getTintedDrawable as getTintedDrawableOf
import app.text.openFile as openFileOf
import app.text.openUrl as openUrlOf
import app.text.replaceFragment as replaceFragmentOf
import app.text.setActionBarTitle as setActionBarTitleOf

/*
 * The screen helpers under the names the screens of this package use; the work is done by the
 * app.text helpers.
 */

fun AppCompatActivity.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) =
    replaceFragmentOf(containerViewId, fragment)

/**
 * Without a distinct JVM name, this function and the extension above would compile to the same
 * static method signature in the file class and clash.
 */
@JvmName("replaceFragmentWith")
fun replaceFragment(activity: AppCompatActivity, @IdRes containerViewId: Int, fragment: Fragment) =
    activity.replaceFragmentOf(containerViewId, fragment)

/**
 * A string resource becomes the action bar's title; a drawable resource becomes its home (up)
 * icon, shown.
 */
fun AppCompatActivity.setActionBarTitle(resId: Int) {
    // getResourceTypeName gives the type part of the resource name, such as drawable for an
    // R.drawable id or string for an R.string id; any type other than drawable takes the title
    // path.
    if (resources.getResourceTypeName(resId) == "drawable") {
        // If the activity has no support action bar, nothing happens.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(resId)
        }
    } else {
        setActionBarTitleOf(resId)
    }
}

@JvmName("setActionBarTitleWith")
fun setActionBarTitle(activity: AppCompatActivity, resId: Int) = activity.setActionBarTitle(resId)

fun Context.getTintedDrawable(@DrawableRes drawable: Int, @ColorRes color: Int): Drawable =
    getTintedDrawableOf(drawable, color)

@JvmName("getTintedDrawableWith")
fun getTintedDrawable(context: Context, @DrawableRes drawable: Int, @ColorRes color: Int): Drawable =
    context.getTintedDrawableOf(drawable, color)

fun Context.openFile(name: String) = openFileOf(name)

@JvmName("openFileWith")
fun openFile(context: Context, name: String) = context.openFileOf(name)

fun Context.openUrl(url: String) = openUrlOf(url)

@JvmName("openUrlWith")
fun openUrl(context: Context, url: String) = context.openUrlOf(url)

fun RecyclerView.createVerticalDivider(): RecyclerView.ItemDecoration = createVerticalDividerOf()

@JvmName("createVerticalDividerWith")
fun createVerticalDivider(recyclerView: RecyclerView): RecyclerView.ItemDecoration =
    recyclerView.createVerticalDividerOf()
