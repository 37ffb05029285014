/*
 * Turns each nullable string into a home output by passing it to the processor's fetchContent and
 * emitting the result downstream.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class ContentFetchCollector(
    private val downstream: FlowCollector<Output<HomeIntent, HomeResult, HomeSideEffect>>,
    private val processor: HomeProcessor,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Values are handled one at a time, because the upstream waits until both the fetch and
        // the downstream emit finish.
        downstream.emit(processor.fetchContent(value))
    }
}
