/*
 * Keeps one composable lambda that starts a DebugExperimentsViewModel with an EntryDataObject
 * built from no arguments.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.mvvm.debugpanel.DebugExperimentsViewModel

// Cached composable lambda that prepares a mocked view model
internal object `ComposableSingletons$DebugExperimentsActivityKt` {
    /**
     * The body only calls start and emits no UI, so the Composer and Int parameters in the cast
     * Function3 type go unused by it.
     */
    internal val `lambda$-1644986823`: Function3<DebugExperimentsViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1644986823,
            false,
            @Composable { viewModel: DebugExperimentsViewModel ->
                viewModel.start(DebugExperimentsViewModel.EntryDataObject())
            }) as Function3<DebugExperimentsViewModel, Composer, Int, Unit>
}
