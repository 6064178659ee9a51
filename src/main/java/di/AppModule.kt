package di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.feedback.AnalyticsTracker

class AppModule {

  /**
   * Hands out the application's base context rather than the Application instance itself.
   */
  fun provideContext(application: Application): Context = application.baseContext

  /**
   * Provides the [AnalyticsTracker] backed by the given context and shared preferences.
   */
  fun provideAppPreferences(context: Context, sharedPreferences: SharedPreferences) =
    AnalyticsTracker(context, sharedPreferences)

}
