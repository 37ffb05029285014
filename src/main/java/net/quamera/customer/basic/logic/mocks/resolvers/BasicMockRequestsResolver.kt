package net.quamera.customer.basic.logic.mocks.resolvers

import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockRequestsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.RequestConnectionListener
import net.quamera.customer.lib.connection.RequestResultListener
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call

/**
 * Mocked endpoints are keyed by interface class and kept for the life of this resolver.
 */
open class BasicMockRequestsResolver : CoreMockRequestsResolver(), BasicRequestsResolver {

    private val endpointsMap by lazy { mutableMapOf<Class<*>, Any>() }

    /**
     * Main function for getting mocked request.
     * It looks up the mocked instance for the requested Endpoint class.
     */
    override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
        // The cast to T is unchecked, so only a missing key fails here. The message is printed so
        // it reaches the test output even if the exception is caught further up.
        return (endpointsMap[requestEndpointClass] as? T)
            ?: run {
                val exception = Exception("${requestEndpointClass.simpleName} not mocked. Call 'mockRequests' function to provide MockRequestsResolver with mocked endpoints.")
                println(exception.message)
                throw exception
            }
    }

    /**
     * Function invoked for providing mocked request.
     * Declare request in test file like this to use it with mocked resolver:
     *
     * ```
     * mockResolvers.mockedRequestsResolver.mockRequests(mockedRequest)
     * ```
     *
     * You can provide as many mocked requests as needed at once.
     * Make sure that all requests called in tested code are provided to mocked resolver.
     * Otherwise exception is thrown.
     */
    fun mockRequests(vararg requests: Any) {
        requests.forEach {
            // Keyed by the first interface the mock implements, so the endpoint interface must
            // come first. A second mock for the same interface replaces the earlier one.
            endpointsMap[it.javaClass.interfaces[0]] = it
        }
    }

    /**
     * Mock implementation of resolving requests without networking.
     * This function try to cast the requestCall to SimpleCall that is implementation of
     * Retrofit Call interface with no networking in it.
     *
     * In case the cast succeeded, all needed data is obtained from it to prepare response.
     * Otherwise an exception is thrown.
     */
    override fun resolveRequest(
        requestCall: Call<out BaseResponse>,
        retryIfError: Boolean,
        callback: (response: BaseResponse?) -> Unit
    ) {
        (requestCall as? SimpleCall<*>)?.run {
            // A 2xx call with no body still yields an EmptyResponse, and the status code is copied
            // onto it.
            val response: BaseResponse = if (isSuccessful) {
                (response as BaseResponse? ?: EmptyResponse()).apply {
                    httpStatusCode = responseCode
                }
            } else {
                // Null and empty error lists both fall through to the generic unknown error.
                if (errors.orEmpty().isNotEmpty()) {
                    BaseResponse(
                        responseCode,
                        RequestConnectionException(
                            responseCode,
                            "",
                            errors.orEmpty(),
                            exceptionContent
                        )
                    )
                } else {
                    // Without any API errors a generic unknown error is passed in the response
                    BaseResponse(
                        responseCode,
                        Exception(
                            "unknown_error".toResponseBody(
                                "application/json".toMediaType()
                            ).string()
                        )
                    )
                }

            }

            // Runs synchronously, before resolveRequest returns, so tests can assert right after
            // the call.
            callback(response)

        } ?: run {
            // In mocked tests all requests should be placed in SimpleCall object
            // inside getRequestEndpoint function mock,
            // so if not it is an error
            val exception = Exception("${requestCall::class.java.simpleName} not an instance of SimpleCall.")
            println(exception.message)
            throw exception
        }
    }

    override fun setGenericErrorRequestResultListener(listener: RequestResultListener?) {
    }

    override fun setRequestConnectionListener(listener: RequestConnectionListener?) {
    }

    override fun executeDelayedRequests() {
    }

}
