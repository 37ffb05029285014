/*
 * Wraps an intent flow so that each collection sees only its SearchClick intents.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchClickFlow(
    private val upstream: Flow<HomeIntent>,
) : Flow<HomeIntent> {
    override suspend fun collect(collector: FlowCollector<HomeIntent>) {
        // A new filtering collector wraps each subscriber, so collections share no state.
        upstream.collect(SearchClickCollector(collector))
    }
}
