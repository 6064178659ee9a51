/*
 * A text view used as a selectable search category chip: setting select switches it between an
 * accent background with white text and a white background with accent text.
 */
package com.fenbenor.presentation.scenes.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.hp.salescentral.R

class SearchCategoryItemView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet?,
                                                       defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {
    var select: Boolean = false
        set(isSelected) {
            if (isSelected) {
                setBackgroundResource(R.drawable.button_accent)
                this.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, context.theme))
            } else {
                setBackgroundResource(R.color.white)
                this.setTextColor(ResourcesCompat.getColor(resources, R.color.accent, context.theme))
            }

            // The backing value is stored only after the styling is applied, so select reads back
            // the state that was last requested.
            field = isSelected
        }
}
