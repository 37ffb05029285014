/*
 * Holds two shared composable lambdas that start an AccountDeletionViewModel with sample entry
 * data. Each takes the view model, a Composer and an Int of change flags. It compares the view
 * model to update the flags, then runs the body between optional trace events or skips the group.
 * The first instance supplies a list of three message strings and a null second field. The second
 * passes null for both fields.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel

/**
 * Composable lambda instances used as mocked view model suppliers;
 * each one starts the view model with sample entry data.
 */
internal object `ComposableSingletons$AccountDeletionActivityKt` {
    /**
     * The object builds this instance once, on first access, so all callers share it. The key
     * -794975380 serves as the group key and as the trace key, and false marks it untracked. The
     * unchecked cast yields a plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_794975380` = composableLambdaInstance(
        -794975380,
        false,
        { viewModel: AccountDeletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountDeletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                // Comparison happens only when no bit of mask 6 is set. Equality is used when bit
                // 8 is clear and identity otherwise. Example: changed = 0 with a changed view
                // model gives dirty = 4, and unchanged gives 2.
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            // Runs the body only when the view model changed or recomposition can't skip it
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -794975380,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountDeletionActivityKt.lambda\$-794975380.<anonymous> (AccountDeletionActivity.kt:144)",
                    )
                }
                // Three fixed strings go in as the list and null as the second argument, so the
                // view model starts with sample lines and no value in its second field.
                viewModel.start(
                    AccountDeletionViewModel.EntryDataObject(
                        listOf("All your upcoming appointments will be canceled.", "You won’t be able to book new appointments online.", "If you’ve made prepayments, you’ll need to get in touch with the service provider directly."),
                        null,
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When execution is declined, skipToGroupEnd moves past the group's stored content
                // without calling start.
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountDeletionViewModel, Composer, Int) -> Unit

    /**
     * The body matches the instance above, but under its own key, and differs only in the entry
     * data.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$368605805` = composableLambdaInstance(
        368605805,
        false,
        { viewModel: AccountDeletionViewModel, composer: Composer, changed: Int ->
            sourceInformation(composer, "C:AccountDeletionActivity.kt#2euftu")
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2)
            }
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        368605805,
                        dirty,
                        -1,
                        "net.quamera.customer.activities.settings.ComposableSingletons\$AccountDeletionActivityKt.lambda\$368605805.<anonymous> (AccountDeletionActivity.kt:156)",
                    )
                }
                // Both fields are null here, so this instance starts the view model with neither
                // the message list nor the second value.
                viewModel.start(AccountDeletionViewModel.EntryDataObject(null, null))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (AccountDeletionViewModel, Composer, Int) -> Unit
}
