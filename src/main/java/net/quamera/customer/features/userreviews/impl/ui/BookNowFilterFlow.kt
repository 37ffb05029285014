/*
 * Lazily filters the source flow to book-now clicks: each collect wraps the downstream collector
 * in BookNowFilterCollector.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookNowFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(BookNowFilterCollector(collector))
    }
}
