/*
 * Restricts an untyped intent flow to year-selector intents by routing its emissions through a
 * year filter collector.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the [BirthdayDialogIntent.YearSelectorSelect] intents of [upstream].
 */
class YearSelectorFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call collects upstream anew through a fresh filter wrapped around the given
        // collector.
        upstream.collect(YearSelectorFilterCollector(collector))
    }
}
