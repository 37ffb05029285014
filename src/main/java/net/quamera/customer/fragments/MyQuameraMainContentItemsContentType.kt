package net.quamera.customer.fragments

class MyQuameraMainContentItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    /**
     * Maps a position to its item's content type. index must be a valid index into items.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
