/*
 * Holds one shared composable lambda that takes a LanguageViewModel, a Composer and an Int of
 * change flags, and starts the view model with default entry data. It compares the view model to
 * update the flags. It then either runs the body between optional trace events or skips the group.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.LanguageViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$LanguageActivityKt` {
    /**
     * The object creates this instance once, on first access, under key -246650478, which is
     * reused for tracing. False marks it untracked, and the cast to a function type is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_246650478` = composableLambdaInstance(
        -246650478,
        false,
        { viewModel: LanguageViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:LanguageActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -246650478,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$LanguageActivityKt.lambda\$-246650478.<anonymous> (LanguageActivity.kt:74)",
                    )
                }
                // The no-argument EntryDataObject starts the view model with that constructor's
                // defaults.
                viewModel.start(LanguageViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the body is not executed, skipToGroupEnd moves past the group's stored
                // content without calling start.
                composer.skipToGroupEnd()
            }
        },
    ) as (LanguageViewModel, Composer, Int) -> Unit
}
