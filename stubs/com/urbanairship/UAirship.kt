// Stand-in for the Urban Airship SDK, which no registry here serves: the SDK entry point with the
// channel, privacy manager, push manager and URL allow list the app reaches through it. No Airship
// server is contacted; what the app sets is kept in the SDK's own preferences.
package com.urbanairship

import android.content.Context
import android.util.Log
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.js.UrlAllowList
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.PushManager

/**
 * One instance per process, made by take off (see [Autopilot.automaticTakeOff]).
 */
class UAirship private constructor(context: Context, val airshipConfigOptions: AirshipConfigOptions) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val channel = AirshipChannel(preferences)

    val privacyManager = PrivacyManager(preferences)

    val pushManager = PushManager(preferences)

    val urlAllowList = UrlAllowList(airshipConfigOptions.urlAllowListScopeOpenUrl)

    internal val messageCenter = MessageCenter(context, preferences)

    internal fun log(priority: Int, message: String) {
        if (priority >= airshipConfigOptions.logLevel) {
            Log.println(priority, TAG, message)
        }
    }

    companion object {
        private const val TAG = "Airship"
        private const val PREFERENCES_NAME = "com.urbanairship.preferences"

        @Volatile
        private var instance: UAirship? = null

        /**
         * Throws until take off has happened, as nothing of the SDK works before it.
         */
        @JvmStatic
        fun shared(): UAirship = instance
            ?: throw IllegalStateException("Take off must be called before shared(): declare the " +
                    "Autopilot in the manifest meta-data \"${Autopilot.AUTOPILOT_META_DATA}\"")

        /**
         * Makes the instance once; a second take off is ignored. [onReady] runs on the calling
         * thread once the instance exists.
         */
        @Synchronized
        internal fun takeOff(context: Context, options: AirshipConfigOptions, onReady: (UAirship) -> Unit) {
            if (instance != null) {
                Log.w(TAG, "Take off has already been called")
                return
            }
            val airship = UAirship(context.applicationContext, options)
            instance = airship
            airship.log(Log.INFO, "Airship taking off: app key ${options.appKey}, site ${options.site}, " +
                    "production ${options.inProduction}")
            onReady(airship)
        }
    }
}
