/*
 * Combines rendering of FavoritesProductsViewModel with Observable streams, three of which emit
 * bare Unit signals.
 */
package favorites

import android.graphics.Bitmap
import android.os.Bundle
import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2
import kotlin.Unit as s_2

interface FavoritesProductsApi : ViewRenderer<FavoritesProductsViewModel> {

    fun observeFavorites(): p_2<s_2>
    fun observeSnackMessages(): p_2<s_2>
    fun observeLoadingState(): p_2<s_2>
    /**
     * Only this stream carries a payload: a product id plus an optional Bundle and an optional
     * Bitmap.
     */
    fun observeOpenProduct(): p_2<OpenProductData>

    data class OpenProductData(
        val productId: String,
        val bundle: Bundle?,
        val holderImage: Bitmap?
    )

}
