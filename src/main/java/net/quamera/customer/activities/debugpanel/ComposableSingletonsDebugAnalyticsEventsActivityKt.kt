/*
 * Keeps one composable lambda that starts a DebugAnalyticsEventsViewModel with an EntryDataObject
 * built from no arguments.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.mvvm.debugpanel.DebugAnalyticsEventsViewModel

// Cached composable lambda that prepares a mocked view model
internal object `ComposableSingletons$DebugAnalyticsEventsActivityKt` {
    /**
     * A single val on the object, so every read returns this same lambda; the integer and false go
     * to composableLambdaInstance as its key and tracked arguments.
     */
    internal val `lambda$662949520`: Function3<DebugAnalyticsEventsViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            662949520,
            false,
            @Composable { viewModel: DebugAnalyticsEventsViewModel ->
                viewModel.start(DebugAnalyticsEventsViewModel.EntryDataObject())
            }) as Function3<DebugAnalyticsEventsViewModel, Composer, Int, Unit>
}
