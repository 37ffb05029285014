/*
 * Holds a scaffold's current toast as Compose state, so readers recompose when it changes.
 * showToast sets the toast, waits for the duration, then clears it.
 */
package net.quamera.shared.ui.scaffold

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

class ScaffoldState {
    private val mutex = MutatorMutex()

    var toastData by mutableStateOf<ToastData?>(null)
        private set

    suspend fun showToast(
        type: ToastType,
        message: String,
        duration: Duration = 3.toDuration(DurationUnit.SECONDS)
    ) {
        // MutatorMutex cancels a toast that is still running when a new call arrives, so the
        // newest message replaces it.
        mutex.mutate {
            try {
                toastData = ToastData(type, message)
                delay(duration)
            } finally {
                toastData = null
            }
        }
    }
}
