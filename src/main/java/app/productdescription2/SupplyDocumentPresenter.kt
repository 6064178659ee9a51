/*
 * Turns the user actions exposed by AssetViewModel into AssetScreenState emissions: downloads,
 * view counts, like and unlike, saving and reloading the account's documents, and resolving large
 * documents before downloading them. Each view stream is flatMapped into one or more use-case
 * calls, and all seven resulting streams are handed to bind together. Several paths emit a loading
 * state first, and failures are turned into error states through getErrorMessage instead of ending
 * the stream. After a like, unlike or view call succeeds, the supplies list is refetched in a
 * separate subscription.
 */
package app.productdescription2

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.CachedAccountUseCase
import app.usecase.DownloadDocument
import app.usecase.GetSupplyCount
import app.usecase.SuppliesByLocaleUseCase
import app.usecase.SuppliesCountUseCase
import app.usecase.SuppliesUseCase
import app.usecase.SupplyDocumentsLoader
import app.usecase.SupplyDocumentsUseCase
import app.usecase.SupplyUseCase
import app.usecase.UserDocument
import io.reactivex.Observable
import io.reactivex.Single

class SupplyDocumentPresenter(
    private val downloadFileUseCase: DownloadDocument,
    private val viewSupplyDocument: GetSupplyCount,
    private val likeSupplyDocument: SuppliesCountUseCase,
    private val unlikeSupplyDocument: SuppliesByLocaleUseCase,
    private val getUrlFromEndpoint: SupplyUseCase,
    private val getAccount: CachedAccountUseCase,
    private val getSupplies: SuppliesUseCase,
    private val updatePellaRaDocument: SupplyDocumentsUseCase,
    private val getaccount: CachedAccountUseCase,
    private val getPellaRaDocument: SupplyDocumentsLoader,
    errorMessageFactory: ErrorMessageMapper
) :
    BasePresenter<AssetViewModel, AssetScreenState>(errorMessageFactory) {


    /**
     * Maps the download result straight to a downloadUrl state; errors are not caught here, so
     * every caller adds its own onErrorReturn.
     */
    private fun downloadDocument(item: Pair<String, String>): Single<AssetScreenState> {
        return downloadFileUseCase.execute(item)
            .map { AssetScreenState.downloadUrl(it) }
    }

    /**
     * Resolves the first element of the pair to a URL, then downloads with the second element
     * unchanged, e.g. ("endpoint", "x") becomes (resolvedUrl, "x"); loading comes first, and a
     * failure in either step becomes one error state.
     */
    private fun getUrlBigDocument(value: Pair<String, String>): Observable<AssetScreenState> {
        val newData = getUrlFromEndpoint.execute(value.first)
        return newData
            .flatMap {
                // Replace the endpoint with the resolved URL before downloading
                val file = value.copy(first = it)
                downloadDocument(file)
            }
            .toObservable()
            .startWith(AssetScreenState.loading())
            .onErrorReturn { error ->
                AssetScreenState.error(getErrorMessage(error))
            }
    }

    private fun likeSupplyDocument(id: Int): Observable<AssetScreenState> {
        return likeSupplyDocument.execute(id).toObservable()
            .doOnNext {
                // Supplies are refetched as a side effect in their own subscription that is not
                // tied to this stream, so the likeResult is not delayed; the result is discarded
                // and the empty error callback swallows failures.
                getSupplies.execute(Unit)
                    .cache()
                    .ignoreElement()
                    .subscribe({}, {})

            }
            .map { AssetScreenState.likeResult(id, it, true) }
            .startWith(AssetScreenState.loading())
            .onErrorReturn { errorViewModel(it) }
    }

    private fun unlikeSupplyDocument(id: Int): Observable<AssetScreenState> {
        return unlikeSupplyDocument.execute(id).toObservable()
            .doOnNext {
                // This subscribe has no error callback, so a failed refetch goes to RxJava's
                // global error handler instead of being ignored as in the like path.
                getSupplies.execute(Unit)
                    .cache()
                    .ignoreElement()
                    .subscribe()
            }
            .map { AssetScreenState.likeResult(id, it, false) }
            .startWith(AssetScreenState.loading())
            .onErrorReturn { errorViewModel(it) }
    }

    private fun viewSupplyDocument(id: Int): Observable<AssetScreenState> {
        return viewSupplyDocument.execute(id).toObservable()
            .doOnNext {
                getSupplies.execute(Unit)
                    .cache()
                    .ignoreElement()
                    .subscribe()
            }
            .map {
                // Pairs the requested id with the value returned by the use case.
                AssetScreenState.viewResult(id, it)
            }
            .startWith(AssetScreenState.loading())
            .onErrorReturn { errorViewModel(it) }
    }

    override fun bindView(view: AssetViewModel) {
        val changeLike = view.previewName
            .flatMap {
                // Emits only the download URL state, with no loading state before it; a failed
                // download becomes an error state, so the stream keeps running.
                downloadDocument(it).toObservable().onErrorReturn { error -> errorViewModel(error) }
            }
        // Only positive codes trigger the view call; zero or a negative code emits noContent at
        // once, with no loading state.
        val showCount = view.count
            .flatMap { code ->
                when {
                    code > 0 -> viewSupplyDocument(code)
                    else -> Observable.just(AssetScreenState.noContent())
                }
            }
        // A true first element routes to unlike and false routes to like; the second element is
        // the id passed to either call.
        val setLike = view.likeState
            .flatMap { add ->
                if (add.first) {
                    unlikeSupplyDocument(add.second)
                } else {
                    likeSupplyDocument(add.second)
                }
            }
        // The account is fetched again for each selection, and loading is emitted only after it
        // arrives; the outer onErrorReturn covers both the account and the update call, so either
        // failure yields one error state.
        val addDocument = view.selectedDocument
            .flatMap { doc ->
                getAccount.execute(Unit)
                    .toObservable()
                    .flatMap { account ->
                        updatePellaRaDocument.execute(
                            UserDocument(account.id, doc)
                        )
                            .toObservable()
                            .map { AssetScreenState.documents(it) }
                            .startWith(AssetScreenState.loading())
                    }
                    .onErrorReturn { errorViewModel(it) }
            }

        // Each dismiss signal reloads the account's documents with no loading state, using the
        // getaccount instance rather than getAccount.
        val getDocument = view.dismissSignal
            .flatMap {
                getaccount.execute(Unit)
                    .toObservable()
                    .flatMap { account ->
                        getPellaRaDocument.execute(account.id)
                            .toObservable()
                            .map { AssetScreenState.documents(it) }
                    }
                    .onErrorReturn { errorViewModel(it) }
            }

        val getBigDocument = view.snackMessage
            .flatMap {
                getUrlBigDocument(it)

            }

        // Every inner stream maps its errors to states, so a failed call does not terminate the
        // outer flatMap that feeds bind.
        bind(
            view,
            changeLike,
            showCount,
            setLike,
            getBigDocument,
            addDocument,
            getDocument
        )
    }

    /**
     * Shared by most paths so that every failure becomes an error state with a mapped message.
     */
    private fun errorViewModel(error: Throwable): AssetScreenState {
        return AssetScreenState.error(getErrorMessage(error))
    }
}
