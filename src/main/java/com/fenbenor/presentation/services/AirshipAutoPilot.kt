package com.fenbenor.presentation.services

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import config.AirshipSettings

/**
 * One override builds the AirshipConfigOptions, and the other is handed the UAirship instance.
 */
class AirshipAutoPilot : Autopilot() {

    override fun f(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
                .g0("YOUR_AIRSHIP_KEY_1")
                .h0("YOUR_AIRSHIP_KEY_2")
                .u0("YOUR_AIRSHIP_KEY_3")
                .v0("YOUR_AIRSHIP_KEY_4")
                .o0(AirshipSettings.BUILDER_OPTION)
                .C0(arrayOf("*"))
                .A0("EU")
                .j0(3)
                .x0(6)
                .P()
    }

    override fun a(airship: UAirship) {
        airship.A().U(true)
        airship.C().b("*")
    }
}
