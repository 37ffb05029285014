package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.customer.api.model.Customer

/** Forwards the id of each emitted customer, or null when there is none. */
internal class LoggedUserIdCollector<T>(
        private val unsafeFlow: FlowCollector<Int?>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // The cast throws ClassCastException if T is not Customer. A null value forwards null.
        unsafeFlow.emit((value as Customer?)?.id)
    }
}
