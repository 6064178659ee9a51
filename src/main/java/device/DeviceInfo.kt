package device

/**
 * The attribute changes to send for this device, in the order they were made: a null value
 * removes the attribute.
 */
class DeviceInfo {
    val changes = LinkedHashMap<String, String?>()

    fun setAttribute(key: String, value: String) {
        changes[key] = value
    }

    fun removeAttribute(key: String) {
        changes[key] = null
    }
}
