/*
 * Declares the two key-pair streams a compare screen offers the presenter: the initial load and
 * each retry.
 */
package compare2

import app.ui.common.ViewRenderer
import app.usecase.ProductCategoryKey
import io.reactivex.Observable

interface CompareView : ViewRenderer<CompareViewModel> {
    fun loadIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>>
    fun retryIntent(): Observable<Pair<ProductCategoryKey, ProductCategoryKey>>
}
