package device

import com.urbanairship.UAirship

/** Sends a device's attribute changes to the push service as channel attributes. */
class DeviceService {

    fun sendDeviceInformation(info: DeviceInfo) {
        val editor = UAirship.shared().channel.editAttributes()
        info.changes.forEach { (key, value) ->
            if (value == null) editor.removeAttribute(key) else editor.setAttribute(key, value)
        }
        editor.apply()
    }
}
