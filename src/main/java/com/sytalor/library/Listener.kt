package com.sytalor.library

/**
 * Receives the profiling outcome that the session reports: onBegin when a profile starts, then
 * onSuccess with the result, onCancel, or onError with a code and message.
 */
interface Listener {
    fun onBegin(data: String?)

    fun onSuccess(result: String?)

    fun onCancel()

    fun onError(code: String?, message: String?)
}
