/*
 * Holds two shared composable lambdas that each take an AccountAndSettingsViewModel, a Composer
 * and an Int of change flags, and whose body starts the view model with an entry-data object
 * wrapping a default Customer(). Each call first folds whether the view model changed into the
 * flags. It then either runs the body between optional trace events or lets the composer skip the
 * group. The two instances differ only in their integer key.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$AccountAndSettingsActivityKt` {
    /**
     * The object builds this value once, on first access, so every caller shares one instance. The
     * key 1369219766 is the group key for composableLambdaInstance and is passed again to
     * traceEventStart, and false marks the lambda as not tracked. The result is cast to a plain
     * three-argument function type; the cast is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1369219766` = composableLambdaInstance(
        1369219766,
        false,
        { viewModel: AccountAndSettingsViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountAndSettingsActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // The composer compares the view model only when no bit of mask 6 is set. It
                // compares by equality when bit 8 is clear and by identity otherwise. Example:
                // changed = 0 with a changed view model gives dirty = 4, and an unchanged one
                // gives dirty = 2.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // The guarded start and end calls bracket the start call, so a trace records its
                // span only while tracing is in progress.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1369219766,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountAndSettingsActivityKt.lambda\$1369219766.<anonymous> (AccountAndSettingsActivity.kt:104)",
                    )
                }
                viewModel.start(AccountAndSettingsViewModel.EntryDataObject(Customer()))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the composer declines to run the body, skipToGroupEnd moves past the
                // group's stored content and start is not called.
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountAndSettingsViewModel, Composer, Int) -> Unit

    /**
     * The body matches the instance above but uses its own key, so this instance also starts the
     * view model with default-Customer entry data.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1008760055` = composableLambdaInstance(
        1008760055,
        false,
        { viewModel: AccountAndSettingsViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountAndSettingsActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Skipping needs dirty and 0x13 to equal 18. For example, dirty = 2 gives 2, so true
            // is passed and the body runs; dirty = 18 gives 18, so false is passed.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1008760055,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountAndSettingsActivityKt.lambda\$1008760055.<anonymous> (AccountAndSettingsActivity.kt:107)",
                    )
                }
                viewModel.start(AccountAndSettingsViewModel.EntryDataObject(Customer()))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountAndSettingsViewModel, Composer, Int) -> Unit
}
