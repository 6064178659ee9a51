/*
 * Loads the badges of the learner challenge named by the view and passes the resulting
 * `TorvoToViewModel` stream to `BasePresenter.bind`. A failed load becomes an empty badge list, so
 * the stream still yields a view model.
 */
package app.torvoto

import app.catalog.Badge
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.GetChallenges
import io.reactivex.Observable

class TorvoToPresenter(
    private val trackBadgeEvent: GetChallenges,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<TorvoToView, TorvoToViewModel>(errorMessageFactory) {

    private fun loadViewModel(name: String): Observable<TorvoToViewModel> {

        // The first parameter is always `"learner"`; only the name varies.
        return trackBadgeEvent.execute(GetChallenges.ChallengeParam("learner", name))
            .toObservable()
            .onErrorReturn { emptyList<Badge>() }
            .map { TorvoToViewModel.create(it) }
    }

    override fun attachView(view: TorvoToView) {

        val headingName = view.observeName()
        // One load runs per name emitted; the fragment's `observeName` emits exactly one.
        val loadTorvoTo = headingName
            .flatMap { name: String ->
                loadViewModel(name)
            }

        bind(view, loadTorvoTo)
    }
}
