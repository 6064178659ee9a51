/*
 * Casts the given Activity to ABaseActivity, throwing ClassCastException for any other Activity.
 */
package di

import android.app.Activity
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity

class ActivityModule {

  fun provideBaseActivity(activity: Activity): ABaseActivity {
    return activity as ABaseActivity
  }

}
