/*
 * Turns a per-item content-type function into a per-index lookup through items[index].
 */
package net.quamera.customer.booking.activities

class ServicesItemContentTypes(
        private val contentType: (Any) -> Any?,
        private val items: List<Any>
    ): (Int) -> Any? {

        override fun invoke(index: Int) = contentType(items[index])
    }
