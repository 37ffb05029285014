/*
 * Foreground or background state of the app, read now or observed on change.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.helpers.Observable

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND,
}

interface AppLifecycleProvider {
    val currentState: AppLifecycleState
    fun observeLifecycleChanges(): Observable<AppLifecycleState>
}
