/*
 * Turns an upstream flow into redux outputs for screen opening: each collection maps items through
 * ScreenOpenMapCollector, and every subscription shares the same processor.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class ScreenOpenFlow(
    private val upstream: Flow<Any?>,
    private val processor: CustomFormSignedProcessor,
) : Flow<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<CustomFormSignedIntent, CustomFormSignedResult, CustomFormSignedSideEffect>>) {
        // Upstream must emit only ScreenOpen intents, because the mapper casts each item.
        upstream.collect(
            collector = ScreenOpenMapCollector(
                collector = collector,
                processor = processor,
            ),
        )
    }
}
