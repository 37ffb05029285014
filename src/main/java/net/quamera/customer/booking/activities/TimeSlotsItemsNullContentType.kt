/*
 * Content-type function that returns null for every item it is given.
 */
package net.quamera.customer.booking.activities

object TimeSlotsItemsNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
