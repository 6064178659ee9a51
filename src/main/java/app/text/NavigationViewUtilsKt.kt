/*
 * Turns off the vertical scroll bar of the navigation view's first child, which the cast requires
 * to be a NavigationMenuView.
 */
package app.text

import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView

fun NavigationView.hideScrollBar() {
    val menuView = getChildAt(0) as NavigationMenuView?
    menuView?.apply { isVerticalScrollBarEnabled = false }
}
