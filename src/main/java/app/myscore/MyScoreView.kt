package app.myscore

import app.ui.common.ViewRenderer
import io.reactivex.Observable as p_2

/**
 * Event streams the presenter subscribes to, plus render inherited from ViewRenderer.
 */
interface MyScoreView : ViewRenderer<MyScoreViewModel> {

    fun screenStarted(): p_2<Unit>
    fun errorRetryClicks(): p_2<Unit>
    fun refreshes(): p_2<Unit>
    fun leaderboardClicks(): p_2<Unit>

}
