/*
 * Gives an extension, run once for each page value, that ignores the value and emits an empty
 * flow, so nothing reaches downstream.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage

class PageOpenedFlatMapLatest {
    suspend operator fun FlowCollector<Any>.invoke(value: BusinessDetailsPage) =
        emitAll(emptyFlow<Any>())
}
