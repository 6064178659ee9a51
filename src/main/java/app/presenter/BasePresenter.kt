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
     * The same container as [disposables], under the name most presenters use.
     */
    protected val composite: a_2 get() = disposables

    /**
     * How many entry points have passed the call on without reaching an override; see [passOn].
     */
    private var handOffs = 0

    /**
     * Starts feeding [view]. Presenters override one of [attach], [attachView], [bindView] or
     * [bind]; each of the four hands the call on to the next, so whichever name a screen calls
     * reaches the one its presenter overrides.
     */
    open fun attach(view: View): Unit = passOn(view) { attachView(it) }

    open fun attachView(view: View): Unit = passOn(view) { bindView(it) }

    open fun bindView(view: View): Unit = passOn(view) { bind(it) }

    open fun bind(view: View): Unit = passOn(view) { attach(it) }

    fun attach2(view: View): Unit = attach(view)

    fun attach30(view: View): Unit = attach(view)

    /**
     * A full round of the four entry points means the presenter overrides none of them.
     */
    private inline fun passOn(view: View, next: (View) -> Unit) {
        check(handOffs < ENTRY_POINTS) {
            "${javaClass.simpleName} overrides none of attach, attachView, bindView, bind"
        }
        handOffs++
        try {
            next(view)
        } finally {
            handOffs--
        }
    }

    /**
     * Same as [bind] with sources: feeds [observables] into [view].
     */
    protected fun browse(view: View, vararg observables: p_2<ViewModel>) = bind(view, *observables)

    protected fun bindView(view: View, vararg observables: p_2<ViewModel>) = bind(view, *observables)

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

    fun detach() = dispose()

    fun detachView() = dispose()

    /**
     * Subclasses get message text from the injected mapper instead of mapping errors themselves.
     */
    protected fun getErrorMessage(error: Throwable) = errorMessageFactory.getErrorMessage(error)

    protected fun getErrorMessage2(error: Throwable) = getErrorMessage(error)

    @JvmName("getErrorMessageOf")
    protected fun Throwable.getErrorMessage() = getErrorMessage(this)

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

    private companion object {
        const val ENTRY_POINTS = 4
    }
}
