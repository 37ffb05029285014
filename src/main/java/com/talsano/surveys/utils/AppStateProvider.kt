/*
 * Current network and foreground state, read now or observed on change.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.helpers.Observable

interface AppStateProvider {
    val currentState: AppState
    fun observeAppStateChanges(): Observable<AppState>
}
