/*
 * Holds one shared composable lambda that takes a SelectCountryViewModel, a Composer and an Int of
 * change flags, and starts the view model with default entry data. It compares the view model to
 * update the flags. It then either runs the body inside optional trace events or skips the group.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.SelectCountryViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$SelectCountryActivityKt` {
    /**
     * The object creates this instance once, on first access, under key 1940661842, which is
     * reused in traceEventStart. False marks it untracked, and the cast to a function type is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1940661842` = composableLambdaInstance(
        1940661842,
        false,
        { viewModel: SelectCountryViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:SelectCountryActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // Comparison happens only when no bit of mask 6 is set, by equality when bit 8 is
                // clear and by identity otherwise. Example: changed = 0 with a changed view model
                // gives dirty = 4.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1940661842,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$SelectCountryActivityKt.lambda\$1940661842.<anonymous> (SelectCountryActivity.kt:78)",
                    )
                }
                // The no-argument EntryDataObject starts the view model with that constructor's
                // defaults.
                viewModel.start(SelectCountryViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (SelectCountryViewModel, Composer, Int) -> Unit
}
