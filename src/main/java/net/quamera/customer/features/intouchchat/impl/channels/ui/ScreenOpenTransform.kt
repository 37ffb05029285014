/*
 * Collects the intent flow into a ScreenOpenTransformCollector that emits outputs to this
 * receiver, suspending until the flow ends. The intents must be ScreenOpen, as
 * ScreenOpenFilterFlow provides.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal suspend fun FlowCollector<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>>.screenOpenTransform(
    flow: Flow<InTouchChannelsIntent>,
    processor: InTouchChannelsProcessor,
) {
    flow.collect(ScreenOpenTransformCollector(this, processor))
}
