package scan

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

/**
 * Links the scan screen to its presenter through two intent streams and rendered models.
 */
interface ScanView : ViewRenderer<ScanViewModel> {
    fun resultIntents(): p_2<Pair<String, List<String>>>
    fun scanStartIntents(): p_2<Pair<String, Boolean>>
}
