/*
 * Holds two shared composable lambdas that start a ChangeEmailViewModel with an entry-data object
 * built from its no-argument constructor. Each takes the view model, a Composer and an Int of
 * change flags. It compares the view model to update the flags, then either runs the body inside
 * optional trace events or skips the group. The two bodies are the same and differ only in their
 * keys.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$ChangeEmailActivityKt` {
    /**
     * The object builds this instance once, on first access, and shares it. The key -1214217860 is
     * both the group key and the trace key, false marks the lambda untracked, and the unchecked
     * cast gives a plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_1214217860` = composableLambdaInstance(
        -1214217860,
        false,
        { viewModel: ChangeEmailViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:ChangeEmailActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // Comparison happens only when no bit of mask 6 is set. It uses equality when bit
                // 8 is clear and identity otherwise. Example: changed = 0 with an unchanged view
                // model gives dirty = 2.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1214217860,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$ChangeEmailActivityKt.lambda\$-1214217860.<anonymous> (ChangeEmailActivity.kt:98)",
                    )
                }
                // The no-argument EntryDataObject means the view model starts with whatever
                // defaults that constructor sets.
                viewModel.start(ChangeEmailViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (ChangeEmailViewModel, Composer, Int) -> Unit

    /**
     * This instance has the same body as the one above but a separate key, -173926021, used for
     * its group and its trace event.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_173926021` = composableLambdaInstance(
        -173926021,
        false,
        { viewModel: ChangeEmailViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:ChangeEmailActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -173926021,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$ChangeEmailActivityKt.lambda\$-173926021.<anonymous> (ChangeEmailActivity.kt:93)",
                    )
                }
                // The default entry data is the same as in the first instance, so both start the
                // view model identically.
                viewModel.start(ChangeEmailViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (ChangeEmailViewModel, Composer, Int) -> Unit
}
