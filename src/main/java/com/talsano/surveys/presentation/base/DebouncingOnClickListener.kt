package com.talsano.surveys.presentation.base

import android.os.SystemClock
import android.view.View

/**
 * Ignores clicks that follow the last accepted one within the interval, so a double tap does not
 * run an action twice.
 */
internal abstract class DebouncingOnClickListener(
    private val minimumIntervalMs: Long = 500L,
) : View.OnClickListener {

    private var lastClickTimeMs = 0L

    final override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTimeMs != 0L && now - lastClickTimeMs < minimumIntervalMs) return
        lastClickTimeMs = now
        doClick(v)
    }

    abstract fun doClick(v: View?)
}
