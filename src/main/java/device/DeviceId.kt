package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

private const val PREFS_DEVICE = "device_id_prefs"
private const val PREF_DEVICE_ID = "pref_device_id"

/**
 * The id the device logs in with: Settings.Secure.ANDROID_ID. A device that has none gets an id
 * made once and kept in its own preferences, so the id stays the same from one login to the next.
 *
 * A plain function rather than a Context extension: Context.getDeviceId() is a platform member
 * (the virtual device id, an Int) and would win over an extension of that name.
 */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String {
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    if (!androidId.isNullOrEmpty()) {
        return androidId
    }
    val preferences = context.getSharedPreferences(PREFS_DEVICE, Context.MODE_PRIVATE)
    return preferences.getString(PREF_DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(PREF_DEVICE_ID, it).apply()
        }
}
