package net.quamera.customer.booking.activities

// Default item key for the services list: no explicit key.
object ServicesItemKeyNull : (Any) -> Nothing? {
    /**
     * Ignores the item and always returns null, so no item gets its own key.
     */
    override fun invoke(item: Any) = null
}
