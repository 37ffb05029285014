// Stand-in for androidx.appfunctions (not served): the service the system's app-function host binds;
// with no host on the device, nothing binds it.
package androidx.appfunctions.service

import android.app.Service
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import androidx.appfunctions.ExecuteAppFunctionRequest
import androidx.appfunctions.ExecuteAppFunctionResponse
import androidx.appfunctions.internal.AppFunctionInventory
import androidx.appfunctions.metadata.AppFunctionMetadata
import java.util.function.Consumer

abstract class AppFunctionService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    abstract fun onExecuteFunction(
        request: ExecuteAppFunctionRequest,
        metadata: AppFunctionMetadata,
        cancellationSignal: CancellationSignal,
        callback: Consumer<ExecuteAppFunctionResponse>,
    )

    abstract fun resolveInventory(): AppFunctionInventory
}
