/*
 * Holds the view and the start, before and count arguments of one onTextChanged call.
 */
package ui.textwatch

import android.widget.TextView

data class TextViewTextChangeEvent(val view: TextView,
                                   val text: CharSequence,
                                   val start: Int,
                                   val before: Int,
                                   val count: Int)
