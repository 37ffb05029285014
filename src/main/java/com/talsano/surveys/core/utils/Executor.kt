package com.talsano.surveys.core.utils

/**
 * Runs posted actions one at a time, in posting order. onException receives what an action
 * throws.
 */
interface Executor {
    var onException: (Exception) -> Unit
    fun post(action: () -> Unit)
}
