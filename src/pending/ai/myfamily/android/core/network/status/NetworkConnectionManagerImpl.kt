/*
 * Follows the device's default network through a ConnectivityManager callback and passes a
 * computed connected flag to the listener after every callback event. startListening resets the
 * state and registers the callback; stopListening clears the listening flag and unregisters. The
 * callbacks and isConnected share one CurrentNetwork snapshot held in a MutableStateFlow. Each
 * event replaces that snapshot with a copy that has one or two fields changed.
 */
package ai.myfamily.android.core.network.status

import ai.myfamily.android.core.helpers.NotificationHelper
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NetworkConnectionManagerImpl(
    context: Context, private val listener: (Boolean) -> Unit
) : NetworkConnectionManager {

    /**
     * Because of the !!, construction throws if the system service is unavailable.
     */
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    private val networkState = MutableStateFlow(CurrentNetwork())

    init {
        // Creates a notification channel as a side effect of construction.
        NotificationHelper.createChannel(context,true,"1001_CHANNEL_ID","Network Status")
    }

    /**
     * True only while listening, available and not blocked, with capabilities that include
     * INTERNET and VALIDATED over Wi-Fi, VPN, cellular or Ethernet. For example, Wi-Fi reporting
     * INTERNET without VALIDATED gives false until onCapabilitiesChanged adds VALIDATED.
     */
    fun isConnected() : Boolean {
        networkState.value.run {
            if (isListening && isAvailable && !isBlocked) {
                networkCapabilities?.let {
                    return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                }
            }
        }
        return false
    }

    fun startListening() {
        // This guard stops the same callback object from being registered twice.
        if (networkState.value.isListening) return

        // Starts from a fresh state; only the listening flag is set
        networkState.update {
            CurrentNetwork().copy(isListening = true)
        }

        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    fun stopListening() {
        if (!networkState.value.isListening) return

        networkState.update {
            it.copy(isListening = false)
        }

        // Capabilities and availability stay in the snapshot after stopping, but isConnected
        // returns false because isListening is false.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            networkState.update {
                it.copy(isBlocked = blocked)
            }
            listener.invoke(isConnected())
        }

        override fun onAvailable(network: Network) {
            networkState.update {
                it.copy(isAvailable = true)
            }
            listener.invoke(isConnected())
        }

        // Capabilities are cleared here, so a later onAvailable on its own still reports false
        // until onCapabilitiesChanged supplies new ones.
        override fun onUnavailable() {
            networkState.update {
                it.copy(networkCapabilities = null, isAvailable = false)
            }
            listener.invoke(isConnected())
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            networkState.update {
                it.copy(networkCapabilities = networkCapabilities)
            }
            listener.invoke(isConnected())
        }

        override fun onLost(network: Network) {
            networkState.update {
                it.copy(networkCapabilities = null, isAvailable = false)
            }
            listener.invoke(isConnected())
        }
    }

    data class CurrentNetwork(
        val isListening: Boolean = false,
        val networkCapabilities: NetworkCapabilities? = null,
        val isAvailable: Boolean = false,
        val isBlocked: Boolean = false
    )

}
