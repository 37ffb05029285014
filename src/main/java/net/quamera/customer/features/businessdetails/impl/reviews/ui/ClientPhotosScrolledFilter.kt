/*
 * Makes a filtered view of another flow: each collect runs the source again, letting only
 * ClientPhotosScrolled values through.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClientPhotosScrolledFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend
    fun collect(collector: FlowCollector<Any?>) = flow.collect(ClientPhotosScrolledEmitter(collector))
}
