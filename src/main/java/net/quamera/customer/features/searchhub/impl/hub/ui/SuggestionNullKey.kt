/*
 * Returns null for any argument and ignores its input entirely.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

internal object SuggestionNullKey : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
