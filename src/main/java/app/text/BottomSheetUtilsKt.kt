/*
 * Drives a material bottom sheet together with a backdrop view whose alpha serves as the open
 * flag. initBottomSheet must run first: it starts the sheet hidden and adds a callback so that
 * dragging the sheet hidden or collapsed also fades the backdrop out. showBottomSheet opens only
 * from alpha 0, and hideBottomSheet closes only from alpha 1, so calls made while the backdrop is
 * mid-fade do nothing.
 */
package app.text

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun Activity.initBottomSheet(
    bottomSheet: View,
    bottomSheetBackground: View,
    btnCloseBottomSheet: View,
    onHidden: (() -> Unit)?
) {

    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, state: Int) {
            // Collapsed counts as closed: hideBottomSheet moves the sheet on to hidden and fades
            // the backdrop.
            if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_COLLAPSED) hideBottomSheet(
                view,
                bottomSheetBackground
            )
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

    btnCloseBottomSheet.setOnClickListener { onCloseClicked(bottomSheet, bottomSheetBackground, it) }
    onHidden?.let { it() }
}

fun Activity.showBottomSheet(
    bottomSheet: View,
    bottomSheetBackground: View,
    scrollView: NestedScrollView? = null,
    onShown: (() -> Unit)? = null
) {
    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && bottomSheetBackground.alpha == 0f) {
        hideKeyboard()

        // The sheet expands 200 ms after the keyboard is hidden; onShown runs first, then the
        // scroll view returns to the top before the backdrop fades in.
        Handler().postDelayed({
            onShown?.let { it() }
            scrollView?.scrollTo(0, 0)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBackground.animateAlpha(0f, 1f)
            bottomSheetBackground.visibility = View.VISIBLE
        }, 200)
    }
}

fun Activity.hideBottomSheet(bottomSheet: View, bottomSheetBackground: View) {
    if (bottomSheetBackground.alpha == 1f) {
        hideKeyboard()
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBackground.animateAlpha(1f, 0f, { bottomSheetBackground.visibility = View.GONE })
    }
}

private fun Activity.onCloseClicked(bottomSheet: View, bottomSheetBackground: View, view: View) {
    hideBottomSheet(bottomSheet, bottomSheetBackground)
}
