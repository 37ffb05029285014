package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.lib.data.cust.BookingBox

/**
 * Passes on only the non-null booking boxes of the wrapped [flow].
 */
class MyQuameraViewModelSpecialFlow(
    private val flow: Flow<BookingBox?>
) : Flow<BookingBox> {

    override suspend fun collect(collector: FlowCollector<BookingBox>) {
        // Null boxes are dropped, not forwarded, so collectors never receive null; the others keep
        // their order.
        flow.collect { bookingBox ->
            if (bookingBox != null) {
                collector.emit(bookingBox)
            }
        }
    }
}
