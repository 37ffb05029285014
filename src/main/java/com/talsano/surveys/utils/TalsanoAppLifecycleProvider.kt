/*
 * Reports whether the app process is in the foreground and pushes FOREGROUND or BACKGROUND to
 * subscribers as the process lifecycle starts and stops. The current state is read live from the
 * process lifecycle, while changes come through the observer registered at construction.
 */
package com.talsano.surveys.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.talsano.surveys.helpers.Observable

class TalsanoAppLifecycleProvider : AppLifecycleProvider, DefaultLifecycleObserver {
    private val lifecycleObservable: Observable<AppLifecycleState> = Observable()

    init {
        // Lifecycle observers must be added on the main thread, so from any other thread the
        // registration is posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            registerObserver()
        } else {
            Handler(Looper.getMainLooper()).post(this::registerObserver)
        }
    }

    override val currentState: AppLifecycleState
        get() {
            val processLifecycle = ProcessLifecycleOwner.get().lifecycle
            // Both STARTED and RESUMED count as foreground.
            return if (processLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                AppLifecycleState.FOREGROUND
            } else {
                AppLifecycleState.BACKGROUND
            }
        }

    private fun registerObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun observeLifecycleChanges(): Observable<AppLifecycleState> {
        return lifecycleObservable
    }

    /**
     * This also fires just after registration if the process is already started, because the
     * lifecycle replays events up to its current state.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        lifecycleObservable.notifyObservers(AppLifecycleState.FOREGROUND)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        lifecycleObservable.notifyObservers(AppLifecycleState.BACKGROUND)
    }
}
