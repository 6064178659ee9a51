/*
 * Turns each TextView text change into a TextViewTextChangeEvent stream that starts with a
 * synthetic event for the current text. subscribeListener gives the observer a listener that is
 * both the TextWatcher and its Disposable, and disposing it removes the watcher.
 */
package ui.textwatch

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits a [TextViewTextChangeEvent] for every text change of `view`, starting with the current text.
 */
internal class TextViewTextChangeEventObservable(
    private val view: TextView
) : InitialValueObservable<TextViewTextChangeEvent>() {
    override fun subscribeListener(observer: Observer<in TextViewTextChangeEvent>) {
        val listener = TextChangeEventListener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    /**
     * The initial event carries the whole current text with start, before and count all 0, since
     * no edit produced it.
     */
    override val initialValue: TextViewTextChangeEvent
        get() = TextViewTextChangeEvent(view, view.text, 0, 0, 0)

    private class TextChangeEventListener(private val view: TextView,
                                          private val observer: Observer<in TextViewTextChangeEvent>) : MainThreadDisposable(),
            TextWatcher {

        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // The isDisposed check drops callbacks that arrive after disposal but before onDispose
            // has removed the watcher on the main thread.
            if (!isDisposed) {
                observer.onNext(TextViewTextChangeEvent(view, text, start, before, count))
            }
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
