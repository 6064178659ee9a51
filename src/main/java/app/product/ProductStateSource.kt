package app.product

import app.usecase.FavoriteProductUseCase
import domain.GetProduct
import app.usecase.ProductCategoryKey
import domain.ProductCommand
import app.usecase.SetProductSynchronized
import io.reactivex.Observable as p_2
import app.ui.common.ViewRenderer

/**
 * Each observe method exposes its own p_2 stream typed to one use-case parameter, separate from
 * the rendered ProductViewModel.
 */
interface ProductStateSource : ViewRenderer<ProductViewModel> {
    fun observeEvents(): p_2<Unit>

    fun observeSynchronization(): p_2<SetProductSynchronized.Param>

    fun observeDialogs(): p_2<GetProduct.Param>

    fun observeLabels(): p_2<Pair<String, String>>

    fun observeCommands(): p_2<ProductCommand.Param>

    fun observeProductState(): p_2<ProductCategoryKey>

    fun observeOffer(): p_2<ProductCategoryKey>

    fun observeAvailability(): p_2<FavoriteProductUseCase.Param>
}
