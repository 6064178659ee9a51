package activityext

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import text.replaceFragment as replaceFragmentOf
import text.setActionBarTitle as setActionBarTitleOf

/*
 * The activity helpers under the names the screens of this package use.
 */

fun AppCompatActivity.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) =
    replaceFragmentOf(containerViewId, fragment)

@JvmName("replaceFragmentWith")
fun replaceFragment(activity: AppCompatActivity, @IdRes containerViewId: Int, fragment: Fragment) =
    activity.replaceFragmentOf(containerViewId, fragment)

/**
 * A string resource becomes the title, a drawable resource the home (up) icon.
 */
fun AppCompatActivity.setActionBarTitle(resId: Int) = setActionBarTitleOf(resId)

@JvmName("setActionBarTitleWith")
fun setActionBarTitle(activity: AppCompatActivity, resId: Int) = activity.setActionBarTitleOf(resId)
