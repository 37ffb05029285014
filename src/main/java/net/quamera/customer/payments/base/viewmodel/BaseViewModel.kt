/*
 * Gives payment view models a base class that fixes every resolver type of BasicViewModel and adds
 * a suspending way to run Retrofit calls. The suspending resolve wraps the callback-based resolve
 * overload, turning its success, error and null callbacks into a single Result and tying coroutine
 * cancellation to the call.
 */
package net.quamera.customer.payments.base.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.payments.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import retrofit2.Call

/**
 * ENTRY_DATA_OBJECT is the only type parameter left open; commonResolvers defaults to null and is
 * handed straight to BasicViewModel.
 */
abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    commonResolvers: Resolvers? = null
) : BasicViewModel<
        ENTRY_DATA_OBJECT,
        BasicRequestsResolver,
        BasicResourcesResolver,
        BasicCacheResolver,
        BasicAnalyticsResolver,
        BasicLegacyResultResolver,
        BasicLocalizationHelperResolver,
        BasicUtilsResolver,
        BasicExternalToolsResolver,
        BasicFirestoreResolver
        >(commonResolvers) {

    // Suspends until the call settles, then returns Result.success with the response or
    // Result.failure; the three flags go unchanged to the callback overload, so loader, error
    // display and retry behave as they do there.
    protected suspend fun <T : BaseResponse> resolve(
        call: Call<T>,
        showLoader: Boolean = true,
        showErrorFromException: Boolean = true,
        retryIfError: Boolean = false,
    ): Result<T> {
        // Each callback resumes the same continuation, and a second resume throws
        // IllegalStateException, so one outcome per call is expected.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // Cancelling the waiting coroutine also cancels the Retrofit call, so the request
                // is not left running.
                call.cancel()
            }
            // An error without an exception becomes Exception("Unknown exception"), and a null
            // response becomes Exception("Null response").
            resolve(
                call = call,
                onSuccess = { response ->
                    continuation.resume(Result.success(response))
                },
                showLoader = showLoader,
                onError = { response ->
                    continuation.resume(Result.failure(response.exception ?: Exception("Unknown exception")))
                },
                showErrorFromException = showErrorFromException,
                onNull = {
                    continuation.resume(Result.failure(Exception("Null response")))
                },
                retryIfError = retryIfError
            )
        }
    }
}
