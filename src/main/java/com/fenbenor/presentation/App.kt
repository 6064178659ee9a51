/*
 * Sets up the application process: debug logging, a Picasso singleton with an OkHttp disk cache,
 * and the dependency graph, which is built lazily from a session component over the SESSION_PREFS
 * preferences. Injection fills checkTokenHasExpired before the activity callback is registered.
 * That callback checks whether the token has expired each time the last started activity starts
 * again, and sends the user to login when it has.
 */
package com.fenbenor.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import config.BuildConfig
import app.di3.AppComponent
import app.di3.DaggerAppComponent
import app.di.AppComponentFactoryHolder
import app.settings.AppPreferences
import app.usecase.LoggedWithTokenRefreshUseCase
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class App : Application() {
    companion object {

        private var sessionPrefs: SharedPreferences? = null

        /**
         * Returns the held instance if there is one, or else opens the private SESSION_PREFS file,
         * which the session component and the locale lookup both read.
         */
        fun getSessionPreferences(context: Context): SharedPreferences {
            val preferences: SharedPreferences = sessionPrefs ?: context.getSharedPreferences(
                    "SESSION_PREFS",
                    Context.MODE_PRIVATE
            )
            return preferences
        }

        /**
         * The locale kept in the session preferences, such as "en_GB". It is read straight from
         * the preferences, as the base activity does before injection.
         */
        fun getLanguagePreference(context: Context): String =
                AppPreferences(context, getSessionPreferences(context), Gson()).deviceLocale
    }


    /**
     * Set by appComponent.injectApp in onCreate; reading it before then throws.
     */
    lateinit var checkTokenHasExpired: LoggedWithTokenRefreshUseCase
    private val sessionComponent by lazy {
        AppComponentFactoryHolder.get().create(baseContext, getSessionPreferences(applicationContext))
    }
    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        val config = Picasso.Builder(this)
                .downloader(OkHttp3Downloader(applicationContext, Long.MAX_VALUE))
                .build()
        // Must run before any code gets the default Picasso instance, because the singleton can
        // only be set once.
        Picasso.setSingletonInstance(config)

        // The first access builds appComponent, which builds sessionComponent in turn. Injection
        // comes before the callbacks below, which read checkTokenHasExpired.
        appComponent.injectApp(this)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The activity started most recently. If A starts, the app goes to the background and
            // A starts again, the check runs; if B started in between, it does not.
            private var lastActivity: Activity? = null
            private val disposables = CompositeDisposable()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // The same activity started again: the app came back to the foreground
                if (lastActivity == activity) {
                    checkTokenHasExpired.execute(Unit)
                            .subscribe({ tokenHasExpired ->
                                if (tokenHasExpired) {
                                    // These flags start login in a new task and clear the old one,
                                    // so Back cannot return to the expired session.
                                    activity.startActivity(LoginActivity.intentFactory.createIntent(activity.applicationContext).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                                }
                            }, {

                            }).addTo(disposables)
                }
                lastActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Dropping the reference stops a destroyed activity from being held.
                if (lastActivity == activity) {
                    lastActivity = null
                }
            }
        })
    }

    val appComponent: AppComponent by lazy {
        DaggerAppComponent
                .factory()
                .create(this, sessionComponent)
    }
}
