/*
 * This is the presenter's view contract, which renders states and supplies the sku.
 */
package pelsavik

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface PelsaVikView : ViewRenderer<PrinterViewState>{
    fun observeSku():p_2<String>
}
