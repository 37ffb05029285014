// Stand-in for androidx.appfunctions (not served): runs one call in the scope and reports its outcome.
package androidx.appfunctions.internal

import android.os.CancellationSignal
import androidx.appfunctions.AppFunctionException
import androidx.appfunctions.ExecuteAppFunctionRequest
import androidx.appfunctions.ExecuteAppFunctionResponse
import androidx.appfunctions.metadata.AppFunctionMetadata
import java.util.function.Consumer
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AppFunctionExecutionDispatcher {

    /**
     * The block gets the arguments by parameter name; its value is the call's result and an
     * AppFunctionException its error. A cancelled signal cancels the call without a response.
     */
    fun dispatchExecuteAppFunction(
        scope: CoroutineScope,
        request: ExecuteAppFunctionRequest,
        metadata: AppFunctionMetadata,
        cancellationSignal: CancellationSignal,
        callback: Consumer<ExecuteAppFunctionResponse>,
        block: suspend (Map<String, Any?>) -> Any?,
    ) {
        val job = scope.launch {
            val response = try {
                ExecuteAppFunctionResponse.Success(block(request.functionParameters))
            } catch (e: CancellationException) {
                throw e
            } catch (e: AppFunctionException) {
                ExecuteAppFunctionResponse.Error(e)
            } catch (e: Exception) {
                ExecuteAppFunctionResponse.Error(AppFunctionException(e.message ?: metadata.id))
            }
            callback.accept(response)
        }
        cancellationSignal.setOnCancelListener { job.cancel() }
    }
}
