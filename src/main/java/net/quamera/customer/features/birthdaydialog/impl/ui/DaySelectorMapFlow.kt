package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

/**
 * Emits the outputs of the day selections found in [upstream], skipping those without one.
 */
class DaySelectorMapFlow internal constructor(
    private val upstream: Flow<Any?>,
    private val state: StateFlow<BirthdayDialogState>,
    private val processor: BirthdayDialogProcessor,
) : Flow<Output> {

    /**
     * Upstream must already hold only day selections, because the collector casts every value.
     */
    override suspend fun collect(collector: FlowCollector<Output>) {
        upstream.collect(DaySelectorMapCollector(collector, state, processor))
    }
}
