/*
 * Gives the payments screens a view model base that fixes the resolver types of the shared basic
 * view model and adds a suspending request helper. Subclasses pass optional resolvers up to the
 * parent and call the suspending resolve with a Retrofit call, which hands the work to the
 * callback-taking resolve overload and maps its three outcomes to a Result.
 */
package net.quamera.customer.payments.logic.viewmodels

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.resolvers.AnalyticsResolver
import net.quamera.customer.payments.logic.resolvers.ExternalToolsResolver
import net.quamera.customer.payments.logic.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import retrofit2.Call

/**
 * Only the entry data type stays open, so subclasses choose that alone, and the resolvers, null by
 * default, go to BasicViewModel unchanged.
 */
abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    resolvers: Resolvers? = null,
) : BasicViewModel<
        ENTRY_DATA_OBJECT,
        BasicRequestsResolver,
        BasicResourcesResolver,
        BasicCacheResolver,
        AnalyticsResolver,
        BasicLegacyResultResolver,
        BasicLocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        BasicFirestoreResolver,
        >(resolvers) {

    // Suspending wrapper around the callback-based resolve; errors are returned as a failed Result.
    protected suspend fun <T : BaseResponse> resolve(
        call: Call<T>,
        showLoader: Boolean = true,
        showErrorFromException: Boolean = true,
        retryIfError: Boolean = false,
    ): Result<T> {
        // The coroutine stays suspended until one handler resumes it, and a continuation may be
        // resumed only once.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // If the calling coroutine is cancelled, the network call is cancelled too.
                call.cancel()
            }
            // Arguments run: success handler, showLoader, error handler, showErrorFromException,
            // null-response handler, retryIfError; an error with no exception falls back to a
            // generic one.
            resolve(
                call,
                { response ->
                    continuation.resume(Result.success(response))
                },
                showLoader,
                { response ->
                    continuation.resume(
                        Result.failure(
                            response.exception
                                ?: Exception("Unknown exception")
                        )
                    )
                },
                showErrorFromException,
                {
                    // A missing response also resumes the caller, as a failure.
                    continuation.resume(
                        Result.failure(Exception("Null response"))
                    )
                },
                retryIfError,
            )
        }
    }
}
