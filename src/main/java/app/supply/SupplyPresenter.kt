/*
 * Feeds the supply screen by pairing each load trigger from the view with an account and turning
 * it into a stream of view models. Each download request becomes another such stream, and both are
 * handed to the base bind. Every inner stream starts with a loading state, then emits content or
 * the mapped error message.
 */
package app.supply

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.usecase.AccountUseCase
import app.usecase.DownloadDocument
import app.usecase.SuppliesUpdateUseCase
import io.reactivex.Observable as p_2

class SupplyPresenter(
  private val getSupply: SuppliesUpdateUseCase,
  private val getAccount: AccountUseCase,
  private val downloadFileUseCase: DownloadDocument,
  errorMessageFactory: ErrorMessageMapper
) : BasePresenter<SupplyView, SupplyViewModel>(errorMessageFactory) {

  override fun bind(view: SupplyView) {
    // zipWith pairs triggers and account values one to one, in order, and locked is set when the
    // matching account is not a guest.
    val loadTrigger = view.loadTrigger()
        .zipWith(getAccount.execute(Unit).toObservable()) { param, account -> param to account }
        .flatMap { (param, account) -> loadSupplyData(param, account) }
    val download = view.downloadRequests()
      .flatMap { downloadFile(it) }
    bind(view, loadTrigger, download)
  }

  private fun downloadFile(downloadRequest: Pair<String, String>): p_2<SupplyViewModel> = downloadFileUseCase.execute(downloadRequest)
    .toObservable()
    .map { SupplyViewModel.forDocument(it) }
    .startWith(SupplyViewModel.loading())
    .onErrorReturn { SupplyViewModel.forError(getErrorMessage(it)) }

  private fun loadSupplyData(unit: Unit, account: Account): p_2<SupplyViewModel> = getSupply.execute(unit)
    .toObservable()
    .map { SupplyViewModel.forContent(it, !account.isGuest) }
    .startWith(SupplyViewModel.loading())
    .onErrorReturn { SupplyViewModel.forError(getErrorMessage(it)) }
}
