package app.productdescription2

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.productdescription.AssetDocument
import io.reactivex.Observable as p_2

/**
 * Renders AssetScreenState through ViewRenderer; each property below returns its own p_2 stream.
 */
interface AssetViewModel:ViewRenderer<AssetScreenState> {

    val dismissSignal: p_2<Unit>


    val count: p_2<Int>

    val selectedDocument: p_2<AssetDocument>

    val likeState: p_2<Pair<Boolean, Int>>

    val previewName: p_2<Pair<String, String>>

    val snackMessage: p_2<Pair<String, String>>

}
