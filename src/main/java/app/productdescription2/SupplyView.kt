package app.productdescription2

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2
import supplies.SuppliesViewModel

/**
 * Renderer contract that also supplies the category the presenter loads.
 */
interface SupplyView : ViewRenderer<SuppliesViewModel> {
    fun observeSupplyCategory(): p_2<String>
}
