/*
 * Holds one composable lambda, created once, that hands a ConnectionLogViewModel the fixed search
 * query "ta".
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

// Cached composable lambda that prepares a mocked view model
internal object `ComposableSingletons$ConnectionLogActivityKt` {
    /**
     * The body emits no UI and only calls onSearchQueryChanged; the Composer and Int slots in its
     * cast Function3 type are not read by it.
     */
    internal val `lambda$-1868420623`: Function3<ConnectionLogViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            -1868420623,
            false,
            @Composable { viewModel: ConnectionLogViewModel ->
                viewModel.onSearchQueryChanged("ta")
            }) as Function3<ConnectionLogViewModel, Composer, Int, Unit>
}
