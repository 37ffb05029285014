/*
 * Merges network availability and foreground status into one AppState, reading both providers
 * fresh on each access. At construction it subscribes to both providers. A change from either one
 * sends a new snapshot of both values to its own subscribers. The payload of the triggering event
 * is ignored.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.helpers.Observable

class TalsanoAppStateProvider(
    private val networkStateProvider: NetworkStateProvider,
    private val appLifecycleProvider: AppLifecycleProvider
) : AppStateProvider {
    private val appStateObservable: Observable<AppState> = Observable()

    init {
        val networkObservable = networkStateProvider.observeNetworkChanges()
        networkObservable.addObserver { emitCurrentState() }
        val lifecycleObservable = appLifecycleProvider.observeLifecycleChanges()
        lifecycleObservable.addObserver { emitCurrentState() }
    }

    override val currentState: AppState
        get() = AppState(
            networkStateProvider.isNetworkAvailable,
            appLifecycleProvider.currentState == AppLifecycleState.FOREGROUND
        )

    override fun observeAppStateChanges(): Observable<AppState> {
        return appStateObservable
    }

    private fun emitCurrentState() {
        appStateObservable.notifyObservers(currentState)
    }
}
