/*
 * Adapts a per-item content-type function to an index-based one by applying it to items[i].
 */
package net.quamera.customer.views.compose.address

internal class AddressHintsItemContentType(
    private val contentType: ((AddressStreetHintRowParams) -> Any?),
    private val items: List<AddressStreetHintRowParams>,
) : ((Int) -> Any?) {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
