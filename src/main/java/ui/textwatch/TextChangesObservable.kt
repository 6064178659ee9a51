/*
 * Turns a TextView's TextWatcher callbacks into an RxJava stream of the current text. The base
 * class emits the initial text, then subscribeListener attaches a listener that forwards each
 * onTextChanged. The listener is also the subscriber's Disposable, so disposing it detaches the
 * watcher on the main thread.
 */
package ui.textwatch

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Observable of text changed events for `view`. Starts with an initial event on subscription.
 */
internal class TextChangesObservable(
    private val view: TextView
) : InitialValueObservable<CharSequence>() {
    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        // onSubscribe comes before the watcher is attached, so the observer holds the Disposable
        // before any text can arrive.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override val initialValue: CharSequence
        get() = view.text

    private class TextChangesListener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(text)
            }
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

    }
}
