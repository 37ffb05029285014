package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

/**
 * Each collect re-collects upstream; every value goes to ShowFcmTokenClickMapCollector, which
 * emits Output instead.
 */
class ShowFcmTokenClickMapFlow(
    private val flow: Flow<Any?>,
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) {
        flow.collect(
            collector = ShowFcmTokenClickMapCollector(
                collector = collector,
            ),
        )
    }
}
