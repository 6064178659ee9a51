/*
 * Bridges app screens to the Airship SDK. It toggles and reads one privacy-manager feature flag,
 * reads the message-center unread count, and sends tag attributes through the host activity's
 * device service. The setters return lazy Completables that do their work only when subscribed.
 */
package app.feedback

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import device.DeviceInfo
import io.reactivex.Completable
import io.reactivex.Observable

class PushManager(private val activity: ABaseActivity) {
    /**
     * Nothing changes until the Completable is subscribed, and each subscription applies the flag
     * again.
     */
    fun setPushEnabled(enabled: Boolean): Completable {
        return Completable.fromCallable { applyPushEnabled(enabled) }
    }

    private fun applyPushEnabled(enabled: Boolean) {
        if (enabled) {
            UAirship.shared().privacyManager.enable(4)
        }
        else {
            UAirship.shared().privacyManager.disable(4)
        }
    }

    /**
     * Observable.just reads the flag when this method is called, not at subscription. It emits
     * that one value and then completes, so later changes are not reported.
     */
    fun observePushEnabled() = Observable.just(UAirship.shared().privacyManager.isEnabled(4))

    /**
     * Like observePushEnabled, this is a snapshot taken at call time and emitted once, not a live
     * count.
     */
    fun observeUnreadCount(): Observable<Int> {
        return Observable.just(MessageCenter.shared().inbox.unreadCount)
    }

    /**
     * Both choices pass a String, "+1" or "-1", so tags sent this way always set the attribute and
     * never remove it.
     */
    fun addTag(name: String, enabled: Boolean = true): Completable {
        return sendDeviceInfo(name, if (enabled) "+1" else "-1")
    }
    /**
     * Screens are reported the way the leaderboard reports itself: as a tag named after the
     * screen.
     */
    fun trackScreen(name: String): Completable = addTag(name)

    /**
     * The DeviceInfo is built at once when this method is called. Sending waits for subscription,
     * and each subscription sends the same info again.
     */
    fun sendDeviceInfo(key: String, o: Any?): Completable {
        val info = DeviceInfo()
        // A string value sets the attribute; anything else removes it.
        when (o) {
            is String -> info.setAttribute(key, o)
            else -> info.removeAttribute(key)
        }

        return Completable.fromCallable {
            registerDevice(info)
        }
    }

    private fun registerDevice(info: DeviceInfo) {
        activity.deviceService().sendDeviceInformation(info)
    }
}
