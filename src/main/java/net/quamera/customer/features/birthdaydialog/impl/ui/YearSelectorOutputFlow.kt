/*
 * Cold Flow of year-selection outputs: each collection feeds the upstream intents through a new
 * YearSelectorOutputCollector that writes to the caller's collector.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

class YearSelectorOutputFlow internal constructor(
    private val upstream: Flow<BirthdayDialogIntent>,
    private val state: StateFlow<BirthdayDialogState>,
    private val processor: BirthdayDialogProcessor,
) : Flow<Output> {
    override suspend fun collect(sideEffectProcessor: FlowCollector<Output>) {
        // Suspends until upstream completes. Intents are not filtered here, so each one must be a
        // YearSelectorSelect.
        upstream.collect(
            YearSelectorOutputCollector(
                collector = sideEffectProcessor,
                state = state,
                processor = processor,
            )
        )
    }
}
