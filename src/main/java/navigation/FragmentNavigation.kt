/*
 * Exposes the app.text replaceFragment extension as a member of a singleton object, forwarding the
 * activity, the container id and the fragment unchanged.
 */
package navigation

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.text.replaceFragment as replaceFragmentOf

/**
 * Puts fragments into an activity's containers.
 */
object FragmentNavigation {

    fun replaceFragment(activity: AppCompatActivity, @IdRes containerViewId: Int, fragment: Fragment) =
        activity.replaceFragmentOf(containerViewId, fragment)
}
