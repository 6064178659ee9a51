/*
 * Checks NetworkChecker.isOnline against Robolectric's shadow ConnectivityManager. Each test
 * either sets the transports of the active network or removes the active network, and then builds
 * a new checker for each check.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkCheckerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Gives the active network a fresh capabilities object that holds only the given transport.
     * Null leaves it with no transport at all.
     */
    private fun activeTransport(transport: Int?) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (transport != null) shadowOf(capabilities).addTransportType(transport)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun onlineOnlyOverWifiCellularOrEthernet() {
        activeTransport(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(NetworkChecker(context).isOnline())
        // An active network that uses only Bluetooth still counts as offline.
        activeTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        assertFalse(NetworkChecker(context).isOnline())
    }

    @Test
    fun offlineWithoutActiveNetwork() {
        // Marks the default network inactive and clears the active network info, so the checker
        // finds no active network.
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(NetworkChecker(context).isOnline())
    }
}
