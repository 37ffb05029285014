/*
 * Index-based key lookup: applies key to items[index]; index must exist.
 */
package net.quamera.customer.booking.activities

class ServicesItemKeys(
        private val key: (Any) -> Any,
        private val items: List<Any>
    ) : (Int) -> Any {

        override fun invoke(index: Int) = key(items[index])
    }
