/*
 * Extension that returns an observable of the current text, then each change.
 */
package ui.textwatch

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable

fun TextView.textChanges(): InitialValueObservable<CharSequence> {
    return TextChangesObservable(this)
}
