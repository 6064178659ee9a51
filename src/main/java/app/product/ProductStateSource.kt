package app.product

import app.usecase.FavoriteProductUseCase
import app.usecase.ProductDetailUseCase4
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase2
import app.usecase.SetProductSynchronized
import io.reactivex.Observable as p_2
import app.ui.common.ViewRenderer

/**
 * Each intent method exposes its own p_2 stream typed to one use-case parameter, separate from
 * the rendered ProductViewState.
 */
interface ProductView : ViewRenderer<ProductViewState> {
    fun intentLoad(): p_2<Unit>

    fun intentSync(): p_2<SetProductSynchronized.Param>

    fun intentShare(): p_2<ProductDetailUseCase4.GetProductParam>

    fun intentTracking(): p_2<Pair<String, String>>

    fun intentCompare(): p_2<ProductDetailUseCase2.ProductDetailParam>

    fun intentProductParam(): p_2<ProductCategoryKey>

    fun intentErrorRetry(): p_2<ProductCategoryKey>

    fun intentFavorite(): p_2<FavoriteProductUseCase.Param>
}
