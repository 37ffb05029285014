package net.quamera.common.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.quamera.common.base.utils.ExceptionUtils.runSafeWithCrashRecording

/**
 * Centralized network connectivity tracker using [ConnectivityManager.NetworkCallback]
 *
 * Note: The network check is based on network connectivity only, not internet availability.
 */
object NetworkStateTracker {

    /**
     * Starts false and stays false until onAvailable arrives after initialize. dispose does not
     * reset it, so the last value remains.
     */
    private val _isConnectedState = MutableStateFlow(false)
    val isConnectedState: StateFlow<Boolean> = _isConnectedState.asStateFlow()

    /**
     * A set, so registering the same listener twice keeps one entry and delivers one notification.
     */
    private val listeners = mutableSetOf<ConnectionListener>()
    private val lock = Any()

    fun interface ConnectionListener {
        fun onNetworkConnectivityChanged(isConnected: Boolean)
    }

    /**
     * Tracks only the system default network: losing it sets false even if another network is up,
     * until onAvailable fires for the new default.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _isConnectedState.value = true
            notifyListeners()
        }

        override fun onLost(network: Network) {
            _isConnectedState.value = false
            notifyListeners()
        }
    }

    /**
     * Initialize the network state tracker.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Pair each call with dispose; the framework rejects registering the same callback object
        // twice.
        runSafeWithCrashRecording {
            val connectivityManager = getConnectivityManager(context)
            connectivityManager?.let {
                it.registerDefaultNetworkCallback(networkCallback)
            }
        }
    }

    /**
     * Clean up the network state tracker.
     */
    @JvmStatic
    fun dispose(context: Context) {
        runSafeWithCrashRecording {
            val connectivityManager = getConnectivityManager(context)
            connectivityManager?.let {
                it.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    /**
     * Register a listener to receive network connectivity changes
     */
    @JvmStatic
    fun registerConnectionListener(listener: ConnectionListener) {
        synchronized(lock) {
            listeners.add(listener)
        }
    }

    /**
     * Unregister a previously registered listener
     */
    @JvmStatic
    fun unregisterConnectionListener(listener: ConnectionListener) {
        synchronized(lock) {
            listeners.remove(listener)
        }
    }

    /**
     * Check if device is currently connected to network.
     * This is based on [_isConnectedState] value.
     */
    @JvmStatic
    val isConnected: Boolean
        get() = isConnectedState.value

    private fun getConnectivityManager(context: Context): ConnectivityManager? {
        val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        return service as? ConnectivityManager
    }

    private fun notifyListeners() {
        // Copying under the lock lets listeners run outside it, and they may register or
        // unregister from inside their own callback.
        val currentListeners = synchronized(lock) { listeners.toList() }
        // Each listener reads isConnected at call time, so after a quick change later listeners
        // may already see the newer value.
        currentListeners.forEach { listener ->
            listener.onNetworkConnectivityChanged(isConnected)
        }
    }
}
