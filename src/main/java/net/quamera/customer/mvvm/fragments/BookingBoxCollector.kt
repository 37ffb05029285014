/*
 * Pulls the booking box out of each upstream response and forwards only non-null boxes downstream.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.BookingBox

class BookingBoxCollector<T>(private val downstream: FlowCollector<BookingBox>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as MyQuameraResponse?)?.bookingBox?.let {
            // Null values or null boxes emit nothing, while a non-null value of another type fails
            // the cast.
            downstream.emit(it)
        }
    }
}
