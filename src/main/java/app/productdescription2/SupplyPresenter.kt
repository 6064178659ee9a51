package app.productdescription2

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.rx.asViewState
import app.usecase.AccountUseCase
import app.usecase.SuppliesByCategoryUseCase
import io.reactivex.Observable as p_2
import javax.inject.Inject
import supplies.SuppliesViewModel

/**
 * Loads the supplies for the view's category and turns them into view models. The category is
 * paired with the user's account, and each load first emits a loading state and then the content.
 * The compact flag is true for any non-guest account. bind ties the resulting stream to the view.
 */
class SupplyPresenter @Inject constructor(private val cacheSuppliesWithLabel: SuppliesByCategoryUseCase,
                                          private val getAccount: AccountUseCase,
                                          errorMessageFactory: ErrorMessageMapper) :
        BasePresenter<SupplyView, SuppliesViewModel>(errorMessageFactory) {

    override fun attach(view: SupplyView) {
        val suppliesCategoryObservable = view.observeSupplyCategory()
        val accountObservable = getAccount.execute(Unit).toObservable()

        val viewStateObservable = suppliesCategoryObservable
                .zipWith(accountObservable) { param, account -> param to account }
                .flatMap { (category, account) -> this.loadSupplies(category, account) }
                .asViewState()

        bind(view, viewStateObservable)
    }

    private fun loadSupplies(category: String, account: Account): p_2<SuppliesViewModel> {

        return cacheSuppliesWithLabel.execute(category)
                .toObservable()
                .map { SuppliesViewModel.createContent(it, !account.isGuest) }
                .startWith(SuppliesViewModel.createLoading())
    }
}
