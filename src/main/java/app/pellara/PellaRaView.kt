/*
 * Declares the three user-action streams PellaRaPresenter subscribes to, and extends ViewRenderer
 * typed to PellaRaState.
 */
package app.pellara

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.productdescription.AssetDocument
import io.reactivex.Observable

interface PellaRaView : ViewRenderer<PellaRaState> {

    fun download(): Observable<Pair<String, String>>

    fun favoriteDocument(): Observable<AssetDocument>

    fun downloadBigDocument(): Observable<Pair<String, String>>
}
