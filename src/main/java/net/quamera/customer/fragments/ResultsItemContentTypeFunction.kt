package net.quamera.customer.fragments

/**
 * Gives every item the same null content type.
 */
class ResultsItemContentTypeFunction(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type; the lookup still checks the index bounds.
        items[index]
        return null
    }
}
