/*
 * Passes a value on to the wrapped collector only when it equals BusinessDetailsPage.REVIEWS and
 * drops every other value.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

class PageOpenedFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of another type never equals REVIEWS, so it is dropped.
        if (value == BusinessDetailsPage.REVIEWS) collector.emit(value)
    }
}
