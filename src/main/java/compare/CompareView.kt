/*
 * Contract between ComparePresenter and its screen: a renderer plus two streams of key pairs, one
 * for the first load and one for retries.
 */
package compare

import app.ui.common.ViewRenderer
import compare2.CompareViewModel
import app.usecase.ProductCategoryKey
import io.reactivex.Observable

interface CompareView : ViewRenderer<CompareViewModel> {

    fun initialIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>>

    fun retryIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>>
}
