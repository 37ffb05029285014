/*
 * Turns the callback-style resolve of BasicViewModel into a suspend call that yields a Result. The
 * coroutine suspends, the member resolve starts the request with callbacks that resume it, and
 * cancelling the coroutine cancels the Retrofit call. Loader, error display, retry and
 * null-response options are passed through unchanged.
 */
package net.quamera.customer.booking.base

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import retrofit2.Call

// Suspends until the callback-based resolve delivers a success or an API error
suspend fun <T: BaseResponse> BasicViewModel<*, *, *, *, *, *, *, *, *, *>.resolve(
    call: Call<T>,
    showLoader: Boolean = true,
    showErrorFromException: Boolean = true,
    nullResponseCallback: (() -> Unit)? = null,
    retryIfError: Boolean = false
): Result<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { call.cancel() }
    // Because members win over extensions, this calls the BasicViewModel member resolve, not this
    // function recursively.
    this.resolve(
        requestCall = call, showLoader = showLoader, callback = { response ->
            if (continuation.isActive) {
                continuation.resume(Result.success(response))
            }
        }, errorCallback = { errorResponse ->
            if (continuation.isActive) {
                // An error response with no attached exception still becomes a failure, wrapped in
                // a generic Exception, so callers always receive a Throwable.
                continuation.resume(
                    Result.failure(
                        errorResponse.exception ?: Exception("Unknown exception")
                    )
                )
            }
        }, showErrorFromException = showErrorFromException,
        nullResponseCallback = nullResponseCallback,
        retryIfError = retryIfError
    )
}
