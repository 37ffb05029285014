/*
 * Builds request endpoints and dispatches Retrofit calls, with resolve wrapping the abstract
 * resolveRequest. resolve raises the progress hook, lets resolveRequest produce a response, then
 * lowers the hook and routes the outcome: no exception goes to callback, an exception goes to the
 * error hooks, and null goes to nullResponseCallback.
 */
package net.quamera.common.base.core.logic.resolvers

import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.kmp.common.logic.resolvers.CommonRequestsResolver
import retrofit2.Call

interface CoreRequestsResolver : CommonRequestsResolver {
    fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()): T

    fun <T : BaseResponse> resolve(
        requestCall: Call<out T>,
        callback: (T) -> Unit,
        errorCallback: ((BaseResponse) -> Unit)? = null,
        nullResponseCallback: (() -> Unit)? = null,
        onShowProgressDialog: ((Boolean) -> Unit)? = null,
        onShowErrorToastFromExceptionEvent: ((BaseResponse) -> Unit)? = null,
        retryIfError: Boolean = false,
    ) {
        // Raised before dispatch; each branch below lowers it again, so true and false stay
        // paired.
        onShowProgressDialog?.invoke(true)
        resolveRequest(requestCall, retryIfError = retryIfError) {
            if (it != null) {
                onShowProgressDialog?.invoke(false)

                if (!it.hasException()) {
                    try {
                        // Erasure makes this cast unchecked, so a wrong type fails later as
                        // ClassCastException inside callback; that, or any ClassCastException
                        // callback throws, is routed to errorCallback.
                        @Suppress("UNCHECKED_CAST")
                        callback(it as T)
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                        errorCallback?.invoke(it)
                    }
                } else {
                    // An exception-bearing response reaches the toast hook first, then
                    // errorCallback; both are optional.
                    onShowErrorToastFromExceptionEvent?.invoke(it)
                    errorCallback?.invoke(it)
                }
            } else {
                // A null response skips both callback and errorCallback.
                onShowProgressDialog?.invoke(false)
                nullResponseCallback?.invoke()
            }
        }
    }

    fun resolveRequest(
        requestCall: Call<out BaseResponse>,
        retryIfError: Boolean = false,
        callback: (BaseResponse?) -> Unit,
    )

}
