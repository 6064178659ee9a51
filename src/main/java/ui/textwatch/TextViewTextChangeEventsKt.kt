/*
 * Extension that wraps a TextView in a new event observable on each call.
 */
package ui.textwatch

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable

fun TextView.textChangeEvents(): InitialValueObservable<TextViewTextChangeEvent> {
    return TextViewTextChangeEventObservable(this)
}
