/*
 * Immutable UI state for one service variant row, with preformatted price strings and a book
 * callback.
 */
package net.quamera.customer.basic.android.views.compose

data class ServiceVariantWithBookButtonParams(
    val variantId: Int,
    val name: String,
    val price: String,
    val duration: String,
    val discountedPrice: String? = null,
    val omnibusPrice: String? = null,
    val onBookClicked: () -> Unit
) {
    companion object
}
