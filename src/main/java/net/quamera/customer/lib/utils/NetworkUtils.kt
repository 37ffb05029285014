/*
 * Keeps a process-wide view of default-network connectivity. initialize registers networkCallback
 * with ConnectivityManager, and its onAvailable and onLost set isConnected and push the new value
 * to each registered listener. Listeners run on the thread that delivers the system callback, over
 * a copy of the list taken under the NetworkUtils lock, which register and unregister also hold.
 */
package net.quamera.customer.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

object NetworkUtils {
    /**
     * Stays false until the first onAvailable after initialize, so reading it earlier reports no
     * connection.
     */
    var isConnected: Boolean = false
        private set

    fun interface ConnectionListener {
        fun onNetworkConnectivityChanged(isConnected: Boolean)
    }

    private var listeners = arrayListOf<ConnectionListener>()

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        @Synchronized
        override fun onAvailable(network: Network) {
            isConnected = true
            // Copying under the object lock lets a listener unregister itself during dispatch
            // without a ConcurrentModificationException.
            for (connectionListener in synchronized(NetworkUtils) { listeners.toList() }) {
                connectionListener.onNetworkConnectivityChanged(isConnected)
            }
        }

        @Synchronized
        override fun onLost(network: Network) {
            isConnected = false
            for (connectionListener in synchronized(NetworkUtils) { listeners.toList() }) {
                connectionListener.onNetworkConnectivityChanged(isConnected)
            }
        }
    }

    @JvmStatic
    fun getInstance(): NetworkUtils = this

    @SuppressLint("MissingPermission")
    fun initialize(context: Context) {
        // A failure to get the service or to register is only printed, and isConnected then never
        // changes.
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun registerConnectionListener(listener: ConnectionListener) {
        // ArrayList keeps duplicates: a listener added twice is notified twice, and each
        // unregister removes one copy.
        listeners.add(listener)
    }

    @Synchronized
    fun unregisterConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }
}
