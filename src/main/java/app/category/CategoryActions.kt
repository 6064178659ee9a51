/*
 * Declares a view contract that renders CategoryViewModel values through ViewRenderer, exposes
 * user input as RxJava Observables imported under the alias p_2, and adds openIntent to launch an
 * Intent.
 */
package app.category

import android.content.Intent
import app.product.NavigationEvent
import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2

interface CategoryActions : ViewRenderer<CategoryViewModel> {
    val filterFlow: p_2<Triple<String,Boolean,List<Filter>?>>
    val selectionFlow: p_2<Pair<String,Boolean>>
    val compareFlow: p_2<Pair<String, Boolean>>
    val compareProductFlow: p_2<Pair<Pair<String, String>, Pair<String, String>>>
    val addFlow: p_2<Pair<String,Boolean>>
    val titleFlow: p_2<String>
    val showButtonFlow: p_2<Boolean>
    val clearFlow: p_2<Pair<String,Boolean>>
    val compareButtonFlow: p_2<Pair<Pair<String, String>, Pair<String, String>>>
    val navigationFlow: p_2<NavigationEvent>
    /**
     * Unlike filterFlow, this stream's filter list is non-null.
     */
    val filterStateFlow: p_2<Triple<String, Boolean, List<Filter>>>
    fun openIntent(intent: Intent)
}
