/*
 * Runs Retrofit calls synchronously and turns each result into a BaseResponse for a callback, with
 * no real endpoints behind it. getRequestEndpoint always throws, so a test must mock or override
 * it; it can then return a SimpleCallResponse, whose execute gives resolveRequest a canned body or
 * status.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.data.ApiVersion
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MockRequestsResolver : RequestsResolver {
    override fun <T> getRequestEndpoint(
        requestEndpointClass: Class<T>,
        live: Boolean,
        apiVersion: ApiVersion
    ): T =
        throw Exception("${requestEndpointClass.simpleName} not mocked. To use MockRequestsResolver you need to mock (if testing) or override (when developing without API) getRequestEndpoint function. ")

    /**
     * Blocks the calling thread on execute(). A null body becomes a BaseResponse holding the
     * status code and the error body text, so SimpleCallResponse(null, 500) yields code 500 with
     * message unknown_error.
     */
    override fun resolveRequest(request: Call<out BaseResponse>, callback: (BaseResponse) -> Unit) {
        val response = request.execute()
        response.body()?.let {
            callback(it)
        } ?: run {
            callback(
                BaseResponse(
                    response.code(), Exception(
                        response.errorBody()?.string()
                    )
                )
            )
        }
    }


    /**
     * A Call stub that never touches the network. Only execute has behaviour; enqueue never
     * invokes its callback, so callers must use execute.
     */
    class SimpleCallResponse<T>(private val response: T? = null, private val responseCode: Int = 200) :
        Call<T> {
        override fun isExecuted(): Boolean {
            return false
        }

        override fun cancel() {

        }

        override fun isCanceled(): Boolean {
            return false
        }

        override fun execute(): Response<T> {
            return if (response == null || responseCode != 200) {
                Response.error<T>(
                    responseCode,
                    "unknown_error".toResponseBody("application/json".toMediaType())
                )
            } else {
                Response.success(response)
            }
        }

        override fun enqueue(callback: Callback<T>) {

        }

        override fun request(): Request {
            throw Exception("Unimplemented")
        }

        override fun clone(): Call<T> {
            throw Exception("Unimplemented")
        }
    }
}
