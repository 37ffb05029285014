/*
 * Narrows the about screen's intent stream to screen-open intents, dropping all others while
 * keeping their order.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.about.impl.ui.AboutContract.Intent

class ScreenOpenFilterFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.ScreenOpen> {
    override suspend fun collect(collector: FlowCollector<Intent.ScreenOpen>) {
        // Nothing is buffered here: each intent is checked and passed on as the wrapped flow emits
        // it.
        flow.collect { intent ->
            if (intent is Intent.ScreenOpen) collector.emit(intent)
        }
    }
}
