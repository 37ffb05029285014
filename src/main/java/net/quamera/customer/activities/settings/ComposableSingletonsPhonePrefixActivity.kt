/*
 * Holds four shared composable lambdas that start a PhonePrefixViewModel with default entry data.
 * Two of them then set a search text: "pol" and "no results". Each takes the view model, a
 * Composer and an Int of change flags. It compares the view model to update the flags, then runs
 * the body between optional trace events or skips the group. The first and last instances have the
 * same body and differ only in their keys.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$PhonePrefixActivityKt` {
    /**
     * The object builds this instance once, on first access, and shares it. The key -272320345 is
     * the group key and the trace key, false marks it untracked, and the unchecked cast yields a
     * plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_272320345` = composableLambdaInstance(
        -272320345,
        false,
        { viewModel: PhonePrefixViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:PhonePrefixActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // The view model is compared only when no bit of mask 6 is set. Equality is used
                // when bit 8 is clear and identity otherwise. Example: changed = 8 with the same
                // instance gives dirty = 10.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -272320345,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$PhonePrefixActivityKt.lambda\$-272320345.<anonymous> (PhonePrefixActivity.kt:156)",
                    )
                }
                // This instance starts the view model with default entry data and sets no search
                // text.
                viewModel.start(PhonePrefixViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (PhonePrefixViewModel, Composer, Int) -> Unit

    /**
     * The key -1312612184 keeps this instance apart from the others. Its body adds a search call
     * after start.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_1312612184` = composableLambdaInstance(
        -1312612184,
        false,
        { viewModel: PhonePrefixViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:PhonePrefixActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Skipping needs dirty and 0x13 to equal 18. For example, dirty = 10 gives 2, so true
            // is passed and the body runs.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1312612184,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$PhonePrefixActivityKt.lambda\$-1312612184.<anonymous> (PhonePrefixActivity.kt:159)",
                    )
                }
                viewModel.start(PhonePrefixViewModel.EntryDataObject())
                // The search text is set only after start, so the view model receives its entry
                // data before the query "pol".
                viewModel.onSearchChanged("pol")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (PhonePrefixViewModel, Composer, Int) -> Unit

    /**
     * The body matches the previous instance except for its key and the query it passes.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1942063273` = composableLambdaInstance(
        1942063273,
        false,
        { viewModel: PhonePrefixViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:PhonePrefixActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1942063273,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$PhonePrefixActivityKt.lambda\$1942063273.<anonymous> (PhonePrefixActivity.kt:163)",
                    )
                }
                viewModel.start(PhonePrefixViewModel.EntryDataObject())
                // The query "no results" follows start in the same order as above.
                viewModel.onSearchChanged("no results")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (PhonePrefixViewModel, Composer, Int) -> Unit

    /**
     * The body matches the first instance: start with default entry data and no search call.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$901771434` = composableLambdaInstance(
        901771434,
        false,
        { viewModel: PhonePrefixViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:PhonePrefixActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        901771434,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$PhonePrefixActivityKt.lambda\$901771434.<anonymous> (PhonePrefixActivity.kt:167)",
                    )
                }
                viewModel.start(PhonePrefixViewModel.EntryDataObject())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When execution is declined, skipToGroupEnd moves past the group's stored content
                // and start is not called.
                composer.skipToGroupEnd()
            }
        },
    ) as (PhonePrefixViewModel, Composer, Int) -> Unit
}
