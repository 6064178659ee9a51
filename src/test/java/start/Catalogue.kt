package start

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.nav.TabScreen
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.hp.salescentral.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The taps a guest makes through the catalogue: login's Continue, the Products tab, a category, a product. */
internal object Catalogue {

    /** The Products tab of [home], then the category in [row] of its list. */
    fun openCategory(home: Activity, row: Int): Activity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.PRODUCTS.actionId)
        AppRun.idle({ home.findViewById<RecyclerView>(R.id.categoriesList) != null }, 5000)
        tap(home.findViewById(R.id.categoriesList), row)
        return AppRun.next().also { AppRun.idle(millis = 2000) }
    }

    /** Taps the row at [position] of [list] (or its view [viewId]) once the list has it. */
    fun tap(list: RecyclerView, position: Int, viewId: Int = View.NO_ID) {
        AppRun.idle({ (list.adapter?.itemCount ?: 0) > position }, 5000)
        list.scrollToPosition(position)
        AppRun.idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == View.NO_ID) row else row.findViewById(viewId)).performClick()
    }

    /** Taps the toolbar item [id] of [activity], as the user does on the shown menu. */
    fun tapMenu(activity: Activity, id: Int): MenuItem {
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        AppRun.idle()
        return item
    }

    /** The shown views with [id] under [root], in layout order. */
    fun shown(root: View, id: Int): List<View> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val own = if (root.id == id) listOf(root) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { shown(root.getChildAt(it), id) } else emptyList()
    }

    /** The device loses its network: no active network, as the app's network check reads it. */
    fun goOffline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
    }
}
