/*
 * Turns the provider's observer callbacks into a Flow. Each collector registers its own observer
 * and gets the current state at once, then on every change. The observer is removed when
 * collection ends.
 */
@file:JvmName("AppStateProviderKt")

package com.talsano.surveys.utils

import com.talsano.surveys.helpers.Observable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun AppStateProvider.appStateFlow(): Flow<AppState> = callbackFlow {
    val observable = observeAppStateChanges()
    val observer = Observable.Observer<AppState> {
        // Re-reads currentState instead of using the notified value.
        trySend(currentState)
    }
    observable
        .addObserver(observer)
    trySend(currentState) // Emit current state
    awaitClose {
        observable.removeObserver(observer)
    }
}
