/*
 * Sets up the Airship SDK at app start through its Autopilot hook. The SDK first calls
 * createAirshipConfigOptions to get keys, site and log levels, then calls onAirshipReady once it
 * is ready for use.
 */
package com.fenbenor.presentation.services

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.js.UrlAllowList
import config.BuildConfig

class AirshipAutoPilot : Autopilot() {

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
                .setDevelopmentAppKey("YOUR_AIRSHIP_KEY_1")
                .setDevelopmentAppSecret("YOUR_AIRSHIP_KEY_2")
                .setProductionAppKey("YOUR_AIRSHIP_KEY_3")
                .setProductionAppSecret("YOUR_AIRSHIP_KEY_4")
                .setInProduction(!BuildConfig.DEBUG)
                .setUrlAllowListScopeOpenUrl(arrayOf("*"))
                .setSite("EU")
                .setDevelopmentLogLevel(3)
                .setProductionLogLevel(6)
                .build()
    }

    override fun onAirshipReady(airship: UAirship) {
        // This runs after setup completes, so notifications are enabled again on each app start.
        airship.pushManager.userNotificationsEnabled = true
        airship.urlAllowList.addEntry("*", UrlAllowList.SCOPE_OPEN_URL)
    }
}
