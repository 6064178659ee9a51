package app.network

import config.BuildConfig

/**
 * Switches for the debug build.
 */
object DebugFlags {

    /**
     * True in a debug build only: every HTTP client then logs whole bodies and reports to Stetho
     * and Chucker.
     */
    val enabled: Boolean = BuildConfig.DEBUG
}
