/*
 * Names the four tabs, each tied to its bottom-bar button's view id for matching taps and
 * selection.
 */
package app.nav

import android.annotation.SuppressLint
import androidx.annotation.IdRes
import com.hp.salescentral.R

@SuppressLint("NonConstantResourceId")
enum class TabScreen(@IdRes val actionId: Int) {
    DASHBOARD(R.id.btnActionHome),
    PRODUCTS(R.id.btnActionProducts),
    ACCOUNT(R.id.btnActionAccount),
    CHALLENGES(R.id.btnActionChallenges);
}
