package net.quamera.customer.activities.bookingpayment

// Default content type for lazy list items: always null
object NullItemContentType : (Any?) -> Any? {
    /**
     * Every item gets the same null type, so the lazy list treats all items as one type.
     */
    override fun invoke(item: Any?): Any? = null
}
