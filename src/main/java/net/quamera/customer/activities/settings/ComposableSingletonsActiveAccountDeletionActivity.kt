/*
 * Holds one shared composable lambda that takes an ActiveAccountDeletionViewModel, a Composer and
 * an Int of change flags, and starts the view model with an entry-data object holding a Date. It
 * first compares the view model to update the flags. It then either runs the body between optional
 * trace events or skips the group.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import java.util.Date
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$ActiveAccountDeletionActivityKt` {
    /**
     * The object creates this instance once, on first access, under key 857542593, which is reused
     * in traceEventStart. False marks it untracked, and the cast to a function type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$857542593` = composableLambdaInstance(
        857542593,
        false,
        { viewModel: ActiveAccountDeletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:ActiveAccountDeletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        857542593,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$ActiveAccountDeletionActivityKt.lambda\$857542593.<anonymous> (ActiveAccountDeletionActivity.kt:61)",
                    )
                }
                // Date() captures the current time each time the body runs, so every execution
                // starts the view model with a fresh timestamp.
                viewModel.start(
                    ActiveAccountDeletionViewModel.EntryDataObject(
                        Date(),
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the composer declines execution, skipToGroupEnd moves past the group's
                // stored content and no Date is created.
                composer.skipToGroupEnd()
            }
        },
    ) as (ActiveAccountDeletionViewModel, Composer, Int) -> Unit
}
