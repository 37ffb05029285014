/*
 * Each screen-open value is cast, then reported once via the processor's analytics; the downstream
 * collector is held but never called.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

class ProcessTransform1Collector<T>(
    private val downstream: FlowCollector<Output<WhenResult, WhenSideEffect>>,
    private val processor: WhenProcessor
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        val action: WhenIntent.ScreenOpen = value as WhenIntent.ScreenOpen
        this.processor.analytics.reportViewOpened()
    }
}
