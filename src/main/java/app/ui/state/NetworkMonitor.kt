package app.ui.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Network Monitor system service
 * [getInstance] returns the singleton instance.
 */
class NetworkMonitor {

    enum class ConnectionType {
        MOBILE_DATA,
        WIFI_DATA,
        NOT_CONNECTED,
    }

    data class NetworkStatus(
        val currentConnection: ConnectionType,
        val isSwitched: Boolean,
        val isDisconnectedOnce: Boolean,
    ) {

        /**
         * isConnected
         *
         * @return bool as to whether device is connected or not
         */
        fun isConnected(): Boolean {
            return this.currentConnection != ConnectionType.NOT_CONNECTED
        }
    }

    /**
     * checkNetworkStatus reads the active network and updates the tracked status.
     *
     * @param context context used to get the connectivity service
     * @return Updated network status object.
     */
    fun checkNetworkStatus(context: Context): NetworkStatus {
        val connConnection: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connConnection.activeNetworkInfo

        val connection: ConnectionType
        // A connection still being set up counts as connected.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            connection = if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                ConnectionType.WIFI_DATA
            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                ConnectionType.MOBILE_DATA
            } else {
                // Any other network type, such as Ethernet, is reported as NOT_CONNECTED and so
                // also marks isDisconnectedOnce.
                ConnectionType.NOT_CONNECTED
            }
        } else {
            connection = ConnectionType.NOT_CONNECTED
        }

        return updateNetworkStatus(connection)
    }

    /**
     * updateNetworkStatus updates the network status after runtime check
     *
     * @param newConnection The new connection state object.
     * @return Updated network status object.
     */
    fun updateNetworkStatus(newConnection: ConnectionType): NetworkStatus {
        // This runs before the change check, so a disconnect is recorded even when the state was
        // already NOT_CONNECTED.
        if (newConnection == ConnectionType.NOT_CONNECTED) {
            isDisconnectedOnce = true
        }

        // Both flags only ever turn true and are never reset. Because the start state is
        // NOT_CONNECTED, the first connected check already sets isSwitched.
        if (connectionState != newConnection) {
            isSwitched = true
            connectionState = newConnection
        }

        return NetworkStatus(connectionState, isSwitched, isDisconnectedOnce)
    }

    /**
     * The state lives in the companion, so every NetworkMonitor instance shares it, not only the
     * one from getInstance.
     */
    companion object {
        private var connectionState = ConnectionType.NOT_CONNECTED
        private var isSwitched = false
        private var isDisconnectedOnce = false

        private var instance: NetworkMonitor? = null
        fun getInstance(): NetworkMonitor {
            instance = if (instance == null) NetworkMonitor() else instance
            return instance!!
        }
    }
}
