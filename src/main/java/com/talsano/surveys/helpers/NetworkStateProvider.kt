/*
 * Reports whether the device has a default network with internet capability, and pushes true or
 * false to observers when the default network is gained or lost. create binds the Android
 * implementation to the application context. The callback is registered once, in init, and feeds
 * the one Observable that observeNetworkChanges returns. Readers can poll isNetworkAvailable or
 * subscribe to that Observable.
 */
package com.talsano.surveys.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Whether the device is online, and a notification on every change.
 */
interface NetworkStateProvider {
    val isNetworkAvailable: Boolean
    fun observeNetworkChanges(): Observable<Boolean>

    companion object {
        fun create(context: Context): NetworkStateProvider = AndroidNetworkStateProvider(context.applicationContext)
    }
}

private class AndroidNetworkStateProvider(context: Context) : NetworkStateProvider {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val networkObservable = Observable<Boolean>()

    init {
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = networkObservable.notifyObservers(true)
            // onAvailable always pushes true, but onLost reads isNetworkAvailable again instead of
            // pushing false, since another network can already be active when the default one is
            // lost.
            override fun onLost(network: Network) = networkObservable.notifyObservers(isNetworkAvailable)
        })
    }

    /**
     * Without a connectivity service the device is taken to be online.
     */
    override val isNetworkAvailable: Boolean
        get() {
            val manager = connectivityManager ?: return true
            // When there is no active network, there are no capabilities, so the device counts as
            // offline.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    override fun observeNetworkChanges(): Observable<Boolean> = networkObservable
}
