// Stand-in for androidx.appfunctions (not served): the outcome of one call.
package androidx.appfunctions

sealed interface ExecuteAppFunctionResponse {
    data class Success(val returnValue: Any?) : ExecuteAppFunctionResponse

    data class Error(val error: AppFunctionException) : ExecuteAppFunctionResponse
}
