/*
 * Thin top-level wrappers that pass each argument unchanged to an app.text helper and return
 * whatever that helper returns. Each helper is imported under an Of alias, so every wrapper body
 * calls the helper and not the same-named wrapper itself. Two of the wrappers also exist as plain
 * functions that take the receiver as a parameter. ifTrue and onClick hold their own small logic
 * instead of forwarding.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import app.text.animatePaddingBottom as animatePaddingBottomOf
import app.text.animatePaddingTop as animatePaddingTopOf
import app.text.animateTextSize as animateTextSizeOf
import app.text.densityScale as densityScaleOf
import app.text.hideBottomSheet as hideBottomSheetOf
import app.text.hideScrollBar
import app.text.initBottomSheet as initBottomSheetOf
import app.text.isLandscape as isLandscapeOf
import app.text.replaceFragment as replaceFragmentOf
import app.text.runDelayed as runDelayedOf
import app.text.setCheckedIcon as setCheckedIconOf
import app.text.setHtmlText as setHtmlTextOf
import app.text.showBottomSheet as showBottomSheetOf
import app.text.toSpanned

/*
 * The view and activity helpers under the names the screens of this package use; the work is
 * done by the app.text helpers.
 */

fun AppCompatActivity.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) =
    replaceFragmentOf(containerViewId, fragment)

/**
 * On the JVM an extension receiver becomes the first parameter, so both replaceFragment forms
 * would compile to a static replaceFragment(AppCompatActivity, int, Fragment). The distinct
 * JvmName avoids that clash, and Java callers reach this form as replaceFragmentWith.
 */
@JvmName("replaceFragmentWith")
fun replaceFragment(activity: AppCompatActivity, @IdRes containerViewId: Int, fragment: Fragment) =
    activity.replaceFragmentOf(containerViewId, fragment)

fun TextView.animatePaddingBottom(toPaddingBottom: Int, duration: Long) =
    animatePaddingBottomOf(toPaddingBottom, duration)

fun TextView.animatePaddingTop(toPaddingTop: Int, duration: Long) =
    animatePaddingTopOf(toPaddingTop, duration)

fun TextView.animateTextSize(toTextSize: Float, duration: Long) = animateTextSizeOf(toTextSize, duration)

fun View.densityScale(value: Float): Float = densityScaleOf(value)

fun Activity.initBottomSheet(
    bottomSheet: View,
    bottomSheetBackground: View,
    btnCloseBottomSheet: View,
    onHidden: (() -> Unit)?
) = initBottomSheetOf(bottomSheet, bottomSheetBackground, btnCloseBottomSheet, onHidden)

/**
 * scrollView and onShown default to null, so Kotlin callers may pass only the two views.
 */
fun Activity.showBottomSheet(
    bottomSheet: View,
    bottomSheetBackground: View,
    scrollView: NestedScrollView? = null,
    onShown: (() -> Unit)? = null
) = showBottomSheetOf(bottomSheet, bottomSheetBackground, scrollView, onShown)

fun Activity.hideBottomSheet(bottomSheet: View, bottomSheetBackground: View) =
    hideBottomSheetOf(bottomSheet, bottomSheetBackground)

fun Context.isLandscape(): Boolean = isLandscapeOf()

/**
 * This has the same clash as replaceFragment: the extension and this form would both be
 * isLandscape(Context), so Java sees this one as isLandscapeWith.
 */
@JvmName("isLandscapeWith")
fun isLandscape(context: Context): Boolean = context.isLandscapeOf()

fun MenuItem.setCheckedIcon(
    context: Context,
    toChecked: Boolean,
    @DrawableRes checkedDrawable: Int,
    @DrawableRes uncheckedDrawable: Int
) = setCheckedIconOf(context, toChecked, checkedDrawable, uncheckedDrawable)

fun TextView.setHtmlText(context: Context, value: String) = setHtmlTextOf(context, value)

/**
 * The HTML of the string as styled text.
 */
fun String.toFormattedText(context: Context): Spanned = toSpanned(context)

/**
 * Runs [action] after [delay] ms on the calling thread's looper.
 */
fun runDelayed(action: () -> Any, delay: Long) = action.runDelayedOf(delay)

/**
 * Runs [action] only when the value is true.
 */
inline fun Boolean.ifTrue(action: () -> Unit) {
    // Because the function is inline, action may return from the function that calls ifTrue; on
    // false it is never invoked.
    if (this) action()
}

/**
 * Adapts the lambda to a View.OnClickListener and passes the clicked view through as it; any
 * listener set on the view before is replaced.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * The drawer menu keeps scrolling on its own list, without a scroll bar over the items.
 */
fun makeNavigationLayoutScrollable(navigationView: NavigationView) = navigationView.hideScrollBar()
