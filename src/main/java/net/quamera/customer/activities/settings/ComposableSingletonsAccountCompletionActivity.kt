/*
 * Holds three shared composable lambdas that each start an AccountCompletionViewModel with an
 * entry-data object naming one AccountCompletionType: WELCOME, APP_LAUNCH or FEATURE. Each takes
 * the view model, a Composer and an Int of change flags. It updates the flags by comparing the
 * view model, then either runs the body inside optional trace events or skips the group. Apart
 * from their keys, the three differ only in the type passed to start.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.AccountCompletionViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$AccountCompletionActivityKt` {
    /**
     * The object creates this instance once, on first access, and every caller shares it. The key
     * -733065954 identifies the group and reappears in traceEventStart, and false marks the lambda
     * as not tracked. The unchecked cast turns it into a plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_733065954` = composableLambdaInstance(
        -733065954,
        false,
        { viewModel: AccountCompletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountCompletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // The flags are updated only if no bit of mask 6 is set. The comparison is
                // changed(viewModel) when bit 8 is clear and changedInstance otherwise, and the
                // result ORs in 4 for changed or 2 for unchanged. Example: changed = 8 with the
                // same instance gives dirty = 10.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // Trace calls happen only while tracing is in progress; the end call is checked
                // again after start so the pair brackets just that call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -733065954,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountCompletionActivityKt.lambda\$-733065954.<anonymous> (AccountCompletionActivity.kt:150)",
                    )
                }
                // The WELCOME type selects which completion case the view model starts in for this
                // instance.
                viewModel.start(AccountCompletionViewModel.EntryDataObject(AccountCompletionViewModel.AccountCompletionType.WELCOME))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the body is not executed, skipToGroupEnd moves past the group's stored
                // content and start is not called.
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountCompletionViewModel, Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_1301038177` = composableLambdaInstance(
        -1301038177,
        false,
        { viewModel: AccountCompletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountCompletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // The first argument is false only when dirty and 0x13 equals 18. For example, dirty =
            // 2 gives 2, so the body runs; dirty = 18 passes false.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1301038177,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountCompletionActivityKt.lambda\$-1301038177.<anonymous> (AccountCompletionActivity.kt:153)",
                    )
                }
                // This instance starts the view model with the APP_LAUNCH type instead of WELCOME.
                viewModel.start(AccountCompletionViewModel.EntryDataObject(AccountCompletionViewModel.AccountCompletionType.APP_LAUNCH))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountCompletionViewModel, Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_1869010400` = composableLambdaInstance(
        -1869010400,
        false,
        { viewModel: AccountCompletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountCompletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1869010400,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountCompletionActivityKt.lambda\$-1869010400.<anonymous> (AccountCompletionActivity.kt:156)",
                    )
                }
                // This instance starts the view model with the FEATURE type.
                viewModel.start(AccountCompletionViewModel.EntryDataObject(AccountCompletionViewModel.AccountCompletionType.FEATURE))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountCompletionViewModel, Composer, Int) -> Unit
}
