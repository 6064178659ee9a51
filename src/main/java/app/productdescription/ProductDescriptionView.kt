/*
 * Declares what the presenter needs from the screen: load, retry and tracking input streams, plus
 * view model rendering.
 */
package app.productdescription

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface ProductDescriptionView : ViewRenderer<ProductDescriptionViewModel> {
    fun loadParams(): p_2<ProductDescriptionViewModel.Param>
    fun retryParams(): p_2<ProductDescriptionViewModel.Param>
    fun trackEvents(): p_2<Pair<String, String>>
}
