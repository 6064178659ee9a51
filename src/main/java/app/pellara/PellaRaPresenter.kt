/*
 * Turns three view action streams into PellaRaState streams and passes them, with the view, to the
 * base presenter's bind. Plain and big downloads both end in downloadDocument, but big ones first
 * resolve their endpoint into a URL. Each failure becomes a snack-message state inside its own
 * inner stream.
 */
package app.pellara

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.CachedAccountUseCase
import app.usecase.DownloadDocument
import app.usecase.SupplyDocumentsUseCase
import app.usecase.SupplyUseCase
import app.usecase.UserDocument
import io.reactivex.Observable
import io.reactivex.Single

class PellaRaPresenter(
    private val downloadFileUseCase: DownloadDocument,
    private val getUrlFromEndpoint: SupplyUseCase,
    private val getAccount: CachedAccountUseCase,
    private val updatePellaRaDocument: SupplyDocumentsUseCase,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PellaRaView, PellaRaState>(errorMessageFactory) {

    override fun bind(view: PellaRaView) {
        // flatMap runs downloads at the same time and emits every result. No loading state is
        // emitted here. An error becomes a snack state inside the inner stream, so the outer
        // stream survives and later taps still work.
        val download = view.download()
            .flatMap { downloadDocument(it).toObservable().onErrorReturn { PellaRaState.withSnackMessage(getErrorMessage(it)) } }

        // Per document, read the cached account, then save the document under its id. switchMap
        // keeps only the latest request's result; each emits loading first, then the returned
        // favourites.
        val favoriteDocument =
            view.favoriteDocument()
                .switchMap { doc ->
                    getAccount.execute(Unit)
                        .toObservable()
                        .flatMap { acc ->
                            updatePellaRaDocument.execute(UserDocument(acc.id, doc))
                                .toObservable()
                                .map {
                                    // The favourites state leaves loadingState at NONE, so it
                                    // replaces the loading state emitted just before it.
                                    PellaRaState.withFavorites(it)
                                }
                                .startWith(PellaRaState.loading())
                        }
                        .onErrorReturn { PellaRaState.withSnackMessage(getErrorMessage(it)) }
                }

        val downloadBigDocument = view.downloadBigDocument()
            .flatMap { loadBigDocument(it) }
        bind(view, download, downloadBigDocument, favoriteDocument)
    }


    // Resolves the endpoint to a URL and downloads the document from it.
    private fun loadBigDocument(doc: Pair<String, String>): Observable<PellaRaState> {
        // Only the first element is replaced by the resolved URL, so (endpoint, name) becomes
        // (url, name). Because onErrorReturn comes after startWith, a failure in either step still
        // ends with a snack state after loading.
        return getUrlFromEndpoint
            .execute(doc.first)
            .flatMap { downloadDocument(doc.copy(first = it)) }
            .toObservable()
            .startWith(PellaRaState.loading())
            .onErrorReturn { PellaRaState.withSnackMessage(getErrorMessage(it)) }
    }

    /**
     * Emits a data state whose documentName is whatever string the download use case returns.
     */
    private fun downloadDocument(document: Pair<String, String>): Single<PellaRaState> {
        return downloadFileUseCase.execute(document)
            .map { PellaRaState.withData(it) }
    }
}
