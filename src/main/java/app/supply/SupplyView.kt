/*
 * Exposes the screen's load and download requests as streams, and renders its view models.
 */
package app.supply

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

interface SupplyView : ViewRenderer<SupplyViewModel> {
  fun loadTrigger(): p_2<Unit>
  fun downloadRequests(): p_2<Pair<String, String>>
}
