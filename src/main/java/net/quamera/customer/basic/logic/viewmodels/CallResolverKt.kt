/*
 * Wraps the callback-based resolve on the view model in a suspending call that returns a Kotlin
 * Result.
 */
package net.quamera.customer.basic.logic.viewmodels

import kotlinx.coroutines.suspendCancellableCoroutine

import net.quamera.common.base.networking.response.BaseResponse

import retrofit2.Call

import kotlin.coroutines.resume

suspend fun <T : BaseResponse> BasicViewModel02.resolve(
    call: Call<T>,
    showLoader: Boolean = true,
    showErrorFromException: Boolean = true,
    nullResponseCallback: (() -> Unit)? = null,
    retryIfError: Boolean = false,
): Result<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        // Cancelling the coroutine also cancels the Retrofit call.
        call.cancel()
    }

    resolve(
        requestCall = call,
        callback = { response ->
            if (continuation.isActive) {
                // The isActive check stops a callback that arrives after cancellation from
                // resuming the continuation.
                continuation.resume(Result.success(response))
            }
        },
        showLoader = showLoader,
        errorCallback = { response ->
            if (continuation.isActive) {
                // A failure response with no exception becomes a generic Exception, so the Result
                // always carries a Throwable.
                continuation.resume(
                    Result.failure(response.exception ?: Exception("Unknown exception")),
                )
            }
        },
        showErrorFromException = showErrorFromException,
        nullResponseCallback = nullResponseCallback,
        retryIfError = retryIfError,
    )
}
