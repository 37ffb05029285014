/*
 * Holds two composable lambdas, each created once and reached through its own val on the object.
 * One starts a DebugFeatureFlagsViewModel with entry data built from no arguments. The other draws
 * a subheader inside a lazy list item, and the two share no state.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.datadog
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugFeatureFlagsViewModel

// Cached composable lambdas: mocked view model setup and the user flags subheader item
internal object `ComposableSingletons$DebugFeatureFlagsActivityKt` {
    /**
     * Follows the same pattern as the other debug screens: start is called with argument-free
     * entry data, and the body draws nothing.
     */
    internal val `lambda$1569513590`: Function3<DebugFeatureFlagsViewModel, Composer, Int, Unit> =
        composableLambdaInstance(
            1569513590,
            false,
            @Composable { viewModel: DebugFeatureFlagsViewModel ->
                viewModel.start(DebugFeatureFlagsViewModel.EntryDataObject())
            }) as Function3<DebugFeatureFlagsViewModel, Composer, Int, Unit>

    /**
     * The LazyItemScope receiver is ignored. The title comes from the
     * debug_panel_feature_flags_user string resource, with true passed as the second
     * SubheaderParams argument, and Modifier.datadog tags the node as "Subheader" with false as
     * its second argument.
     */
    internal val `lambda$-1428087971`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1428087971,
            false,
            @Composable { _: LazyItemScope ->
                Subheader(
                    SubheaderParams.create(
                        stringResource(R.string.debug_panel_feature_flags_user),
                        true
                    ),
                    Modifier.Companion.datadog(
                        "Subheader",
                        false
                    )
                )
            }) as Function3<LazyItemScope, Composer, Int, Unit>
}
