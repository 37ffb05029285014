/*
 * A key function that returns null for every item it receives.
 */
package net.quamera.customer.activities.giftcards

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
