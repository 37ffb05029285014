/*
 * Narrows a stream of sign-screen intents to ScreenOpen intents, forwarding each match in source
 * order and dropping every other intent.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterFlow(
    private val source: Flow<CustomFormSignIntent>
) : Flow<CustomFormSignIntent.ScreenOpen> {
    override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.ScreenOpen>) {
        source.collect { intent ->
            if (intent is CustomFormSignIntent.ScreenOpen) {
                collector.emit(intent)
            }
        }
    }
}
