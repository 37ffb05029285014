/*
 * Narrows the screen's intent stream to back clicks, passing each one downstream in arrival order
 * and dropping every other intent.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters [CustomFormSignIntent.BackClick].
 */
internal class CustomFormSignProcessorBackClickFilter(
    private val upstream: Flow<CustomFormSignIntent>,
) : Flow<CustomFormSignIntent.BackClick> {

    override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.BackClick>) {
        upstream.collect { intent ->
            if (intent is CustomFormSignIntent.BackClick) {
                // Upstream collection waits here until downstream has handled the click.
                collector.emit(intent)
            }
        }
    }
}
