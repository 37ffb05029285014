/*
 * Turns a per-item key function into an index-based lookup over the same list.
 */
package net.quamera.customer.views.compose.address

internal class AddressHintsItemKey(
    private val key: ((AddressStreetHintRowParams) -> Any),
    private val items: List<AddressStreetHintRowParams>,
) : ((Int) -> Any) {
    override fun invoke(i: Int): Any = key(items[i])
}
