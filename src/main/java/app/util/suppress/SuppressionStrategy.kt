/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed when the
 * platform allows it and otherwise hands the work to the base strategy. The Android SDK level is
 * read once by reflection, so the class also works off Android.
 */
package app.util.suppress

import app.util.BaseSuppressionStrategy

open class SuppressionStrategy : BaseSuppressionStrategy() {
    private object AndroidVersion {
        /**
         * Any failure in the reflection gives null, and takeIf turns zero or negative values into
         * null too.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (ignore: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    // An unknown SDK version (not running on Android) counts as new enough.
    private fun isAtLeastSdk(sdkVersion: Int): Boolean {
        return AndroidVersion.sdkInt?.let { sdkVersion <= it } ?: true
    }

    /**
     * With sdkInt 18, 19 <= 18 is false, so the base class handles the call; with 19 or above, or
     * an unknown version, the platform method is used.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
