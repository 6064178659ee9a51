/*
 * Builds the TabNavigator as a HomeTabNavigator for the given activity, paired with the Android
 * main-thread scheduler.
 */
package di

import app.nav.HomeTabNavigator
import app.nav.TabNavigator
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class PresenterModule {

  fun providePresenter(activity: ABaseActivity): TabNavigator = HomeTabNavigator(activity, AndroidSchedulers.mainThread())

}
