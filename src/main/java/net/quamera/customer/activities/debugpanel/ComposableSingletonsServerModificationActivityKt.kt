/*
 * Holds one composable lambda that starts a ServerModificationViewModel with entry data wrapping
 * the server returned by ServerFactory.getTestEnv().
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.mvvm.debugpanel.ServerModificationViewModel

// Cached composable lambda that prepares a mocked view model
internal object `ComposableSingletons$ServerModificationActivityKt` {
    /**
     * getTestEnv is called each time the lambda body runs, not once when the object is created, so
     * the model receives whatever ServerFactory returns at that moment.
     */
    internal val `lambda$1340596733`: Function3<ServerModificationViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            1340596733,
            false,
            @Composable { viewModel: ServerModificationViewModel ->
                viewModel.start(
                    ServerModificationViewModel.EntryDataObject(
                        ServerFactory.getTestEnv()
                    )
                )
            }) as Function3<ServerModificationViewModel, Composer, Int, Unit>
}
