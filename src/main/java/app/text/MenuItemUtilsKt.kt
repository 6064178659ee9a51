/*
 * Sets a menu item's checked state and picks the matching icon, from resource ids or ready
 * drawables; toggleCheckedIcon flips the current state through setCheckedIconDrawable.
 */
package app.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun MenuItem.setCheckedIcon(context: Context, toChecked: Boolean, @DrawableRes checkedDrawable: Int, @DrawableRes uncheckedDrawable: Int) {
    isChecked = toChecked
    icon = ContextCompat.getDrawable(context,if (toChecked) checkedDrawable else uncheckedDrawable)
}

fun MenuItem.setCheckedIconDrawable(toChecked: Boolean, drawableChecked: Drawable, drawableUnchecked: Drawable) {
    isChecked = toChecked
    icon = if (toChecked) drawableChecked else drawableUnchecked
}

fun MenuItem.toggleCheckedIcon(drawableChecked: Drawable, drawableUnchecked: Drawable) {
    // For example, an item that is checked becomes unchecked and shows drawableUnchecked.
    setCheckedIconDrawable(!isChecked, drawableChecked, drawableUnchecked)
}
