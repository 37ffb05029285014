package net.quamera.customer.fragments

class MyQuameraMainContentItemsKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    /**
     * Maps a position to its item's key. index must be a valid index into items.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
