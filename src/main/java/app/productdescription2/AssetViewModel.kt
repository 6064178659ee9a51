package app.productdescription2

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.productdescription.AssetDocument
import io.reactivex.Observable as p_2

/**
 * Renders AssetScreenState through ViewRenderer; each getter below returns its own p_2 stream.
 */
interface AssetViewModel:ViewRenderer<AssetScreenState> {

    fun getDismissSignal(): p_2<Unit>


    fun getCount(): p_2<Int>

    fun getSelectedDocument(): p_2<AssetDocument>

    fun getLikeState(): p_2<Pair<Boolean, Int>>

    fun getPreviewName(): p_2<Pair<String, String>>

    fun getSnackMessage(): p_2<Pair<String, String>>

}
