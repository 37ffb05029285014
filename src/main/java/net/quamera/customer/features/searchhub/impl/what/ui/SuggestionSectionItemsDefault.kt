package net.quamera.customer.features.searchhub.impl.what.ui

// Default content type for suggestion items: none.
object SuggestionSectionItemsDefault : (Any?) -> Nothing? {
    /**
     * Accepts any item, including null, and always returns null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
