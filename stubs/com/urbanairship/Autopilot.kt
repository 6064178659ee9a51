// Stand-in for the Urban Airship SDK, which no registry here serves: the Autopilot that supplies
// the config options and is told when the SDK is ready.
package com.urbanairship

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

/**
 * The app's subclass is named in the manifest meta-data [AUTOPILOT_META_DATA]; take off builds it
 * with its no-argument constructor.
 */
abstract class Autopilot {

    abstract fun createAirshipConfigOptions(context: Context): AirshipConfigOptions

    abstract fun onAirshipReady(airship: UAirship)

    companion object {
        const val AUTOPILOT_META_DATA = "com.urbanairship.autopilot"

        /**
         * Takes off with the Autopilot the manifest names. Without one nothing takes off and
         * [UAirship.shared] keeps throwing.
         */
        @JvmStatic
        fun automaticTakeOff(context: Context) {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val className = applicationInfo.metaData?.getString(AUTOPILOT_META_DATA)
            if (className == null) {
                Log.e("Airship", "No Autopilot in the manifest meta-data \"$AUTOPILOT_META_DATA\"")
                return
            }
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            val options = autopilot.createAirshipConfigOptions(context.applicationContext)
            UAirship.takeOff(context, options) { airship -> autopilot.onAirshipReady(airship) }
        }
    }
}
