/*
 * Ignores its argument and returns null for every item.
 */
package net.quamera.customer.fragments

class RecommendedTreatmentsItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
