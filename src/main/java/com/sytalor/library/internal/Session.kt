/*
 * Wraps a native session: the constructor runs doInit, and each public operation calls one
 * external function through handleResult, which turns the returned code into an exception. Code 0
 * means success. Codes 1, 2 and 3 throw ProfilerException with no cause, with an
 * IllegalArgumentException cause, or with an IllegalStateException cause. Any other code throws
 * one with no cause, and each failure is logged first. A missing native method becomes
 * ProfilerUnsatisfiedLinkException.
 */
package com.sytalor.library.internal

import android.content.Context
import android.util.Log
import com.sytalor.library.Listener
import com.sytalor.library.ProfilerException
import com.sytalor.library.ProfilerUnsatisfiedLinkException

class Session @Throws(ProfilerException::class) internal constructor(
    merchantNumber: Int, applicationContext: Context,
    private val internalOptions: ProfilerOptionsInternal
) {
    private external fun doBegin(internalProfilerOptions: ProfilerOptionsInternal?): Int
    private external fun doCancel(): Int
    private external fun doDestroy(): Int
    private external fun doFinish(): Int
    private external fun doInit(merchantNumber: Int, context: Context?): Int
    private external fun doSetListener(listener: Listener): Int

    private external fun doUnsetListener(): Int

    var self: ULong = 0u

    /**
     * Other exceptions raised by the native call are logged and rethrown wrapped in
     * ProfilerException.
     */
    private fun handleResult(action: () -> Int) {
        try {
            when (val code = action()) {
                0 -> return
                1 -> {
                    Log.e("Session", "Internal error occurred, test")
                    throw ProfilerException(null as Throwable?)
                }

                2 -> {
                    Log.e("Session", "Invalid argument provided")
                    throw ProfilerException(IllegalArgumentException())
                }

                3 -> {
                    Log.e("Session", "Invalid call in current state")
                    throw ProfilerException(IllegalStateException())
                }

                else -> {
                    Log.e("Session", "Unknown error code: $code")
                    throw ProfilerException()
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            throw ProfilerUnsatisfiedLinkException(e)
        } catch (e: Exception) {
            Log.e("Session", "Unexpected error: ${e.message}")
            throw ProfilerException(e)
        }
    }

    init {
        // This runs during construction, so if doInit fails the constructor throws and no Session
        // object is produced.
        handleResult { doInit(merchantNumber, applicationContext) }
    }

    @Throws(ProfilerException::class)
    fun begin() = handleResult { doBegin(internalOptions) }

    @Throws(ProfilerException::class)
    fun cancel() = handleResult { doCancel() }

    /**
     * Destroy this session instance and reset its native handle.
     */
    @Throws(ProfilerException::class)
    fun destroy() {
        handleResult { doDestroy() }
        // This line is reached only when doDestroy returns 0; on failure, self keeps its previous
        // value.
        self = 0u
    }

    @Throws(ProfilerException::class)
    fun finish() = handleResult { doFinish() }

    @Throws(ProfilerException::class)
    fun setListener(listener: Listener) = handleResult { doSetListener(listener) }

    @Throws(ProfilerException::class)
    fun unsetListener() = handleResult { doUnsetListener() }
}
