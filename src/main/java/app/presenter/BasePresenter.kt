package app.presenter

import app.error.ErrorMessageMapper
import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2
import io.reactivex.disposables.CompositeDisposable as a_2

/**
 * @param ViewModel ViewModel class which presenter renders to View
 */
abstract class BasePresenter<View : ViewRenderer<in ViewModel>, ViewModel>(
        private val errorMessageFactory: ErrorMessageMapper
) {

    protected val disposables = a_2()

    /**
     * Bind multiple data sources into view.
     *
     * Any observables passed in via [observables] will be fed into the view (always seeing latest item)
     *
     * When view is disposed [dispose] should be called to unbind all resources.
     * Not doing so will end up in leaks
     */
    protected fun bind(view: View, vararg observables: p_2<ViewModel>) {
        // All sources feed one render path, and the result is handed to disposables so dispose
        // covers it.
        p_2.mergeArray(*observables)
                .scan { previous, latest -> selectLatest(previous, latest)!! }
                .subscribe(view::render)
                .let(disposables::add)
    }

    /**
     * After this call, bind must run again before the view gets further renders.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Subclasses get message text from the injected mapper instead of mapping errors themselves.
     */
    protected fun getErrorMessage(error: Throwable) = errorMessageFactory.getErrorMessage(error)

    /**
     * Select latest item from models. This is used when choosing a model to [View.render] later.
     *
     * By default always latest model is emitted.
     *
     * @param previous model that was rendered
     * @param latest model that was received
     * @return model representing a selected model.
     */
    protected open fun selectLatest(previous: ViewModel?, latest: ViewModel): ViewModel = latest
}
