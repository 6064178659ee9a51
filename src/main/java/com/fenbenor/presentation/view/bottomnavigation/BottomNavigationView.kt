/*
 * A bottom bar of four text buttons in which at most one is styled as selected. A click, or a
 * direct selectItem call, first resets every button to the inactive colour and size. It then
 * highlights the button whose view id matches, stores that id and notifies the listener. The
 * layout is inflated into this view during construction, and the click handlers are attached once
 * inflation of this view finishes.
 */
package com.fenbenor.presentation.view.bottomnavigation

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hp.salescentral.R
import extensions.animatePaddingBottom
import extensions.animatePaddingTop
import extensions.animateTextSize
import extensions.densityScale
import kotlinx.android.synthetic.main.custom_bottom_navigation_view_layout.*

class BottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // Holds the last id passed to selectItem, even an id that matches none of the four buttons.
    var selectedItemId: Int = 0
        private set

    // fromUser is true for clicks and is whatever the caller passes on direct selectItem calls.
    var onNavigationItemSelectedListener: ((itemId: Int, fromUser: Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.custom_bottom_navigation_view_layout, this)
    }

    private fun styleInactive(view: TextView) {
        val inactiveColor = ContextCompat.getColor(context, R.color.greymedium_niv1)
        view.setTextColor(inactiveColor)
        // mutate() gives each drawable its own state, so this tint does not spread to other users
        // of the same drawable resource.
        view.compoundDrawables.forEach { it?.mutate()?.setColorFilter(PorterDuffColorFilter(inactiveColor, PorterDuff.Mode.SRC_IN)) }
        // Inactive styling is text 12 with padding top 8 and bottom 10, each animated with a
        // duration argument of 100. Active styling uses 14, 6 and 8.
        view.animateTextSize(densityScale(12f), 100)
        view.animatePaddingTop(densityScale(8f).toInt(), 100)
        view.animatePaddingBottom(densityScale(10f).toInt(), 100)
    }

    private fun styleActive(view: TextView) {
        val activeColor = ContextCompat.getColor(context, R.color.accent)
        view.setTextColor(activeColor)
        view.compoundDrawables.forEach { it?.mutate()?.setColorFilter(PorterDuffColorFilter(activeColor, PorterDuff.Mode.SRC_IN)) }
        // Without a listener, the active size and padding are applied at once instead of being
        // animated.
        if (onNavigationItemSelectedListener == null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, densityScale(14f))
            view.setPaddingRelative(view.paddingStart, densityScale(6f).toInt(), view.paddingEnd, densityScale(8f).toInt())
        } else {
            view.animateTextSize(densityScale(14f), 100)
            view.animatePaddingTop(densityScale(6f).toInt(), 100)
            view.animatePaddingBottom(densityScale(8f).toInt(), 100)
        }
    }

    fun selectItem(itemId: Int, fromUser: Boolean = true) {
        styleInactive(btnActionHome)
        styleInactive(btnActionProducts)
        styleInactive(btnActionAccount)
        styleInactive(btnActionChallenges)
        // An id that matches no button leaves all four buttons inactive, but it is still stored
        // and reported to the listener.
        when (itemId) {
            btnActionHome.id -> styleActive(btnActionHome)
            btnActionProducts.id -> styleActive(btnActionProducts)
            btnActionAccount.id -> styleActive(btnActionAccount)
            btnActionChallenges.id -> styleActive(btnActionChallenges)
        }
        selectedItemId = itemId
        onNavigationItemSelectedListener?.invoke(itemId, fromUser)
    }

    // Android calls this when the view is inflated from a layout, so an instance constructed
    // directly in code gets no click listeners.
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clicks go through selectItem with the default fromUser = true.
        val onItemClick: (View) -> Unit = { selectItem(it.id) }
        btnActionHome.setOnClickListener { onItemClick(it) }
        btnActionProducts.setOnClickListener { onItemClick(it) }
        btnActionAccount.setOnClickListener { onItemClick(it) }
        btnActionChallenges.setOnClickListener { onItemClick(it) }
    }

}
