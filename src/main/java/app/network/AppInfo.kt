package app.network

import android.content.Context

/**
 * Facts about the installed app that go out with each request.
 */
object AppInfo {

    /**
     * The versionName of the installed package, as its manifest declares it; empty when the
     * manifest declares none.
     */
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
