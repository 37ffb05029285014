/*
 * Keeps one composable lambda that starts a DebugPanelViewModel, using a DebugPanelEntryDataObject
 * from the navigation package rather than a nested EntryDataObject.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

// Cached composable lambda that prepares a mocked view model
internal object `ComposableSingletons$DebugPanelActivityKt` {
    /**
     * Created once as an object val, so repeated reads return this same instance; the integer and
     * false are passed to composableLambdaInstance as its key and tracked arguments.
     */
    internal val `lambda$2075926667`: Function3<DebugPanelViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            2075926667,
            false,
            @Composable { viewModel: DebugPanelViewModel ->
                viewModel.start(DebugPanelEntryDataObject())
            }) as Function3<DebugPanelViewModel, Composer, Int, Unit>
}
