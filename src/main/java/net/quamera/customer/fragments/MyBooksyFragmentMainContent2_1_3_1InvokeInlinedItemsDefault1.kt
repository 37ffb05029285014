package net.quamera.customer.fragments

object MyBooksyFragmentMainContent2_1_3_1InvokeInlinedItemsDefault1 : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, whatever the item is.
     */
    override fun invoke(item: Any?): Nothing? = null
}
