/*
 * Carries one add-on's display text, its quantity as a string, whether each step button is
 * enabled, and the decrease and increase callbacks for a list item.
 */
package net.quamera.customer.booking.views.addons

data class AddonItemParams(
    val id: Int,
    val name: String,
    val price: String,
    val duration: String?,
    val photoUrl: String?,
    val quantity: String,
    val isDecreaseEnabled: Boolean,
    val isIncreaseEnabled: Boolean,
    val onQuantityDecrease: () -> Unit,
    val onQuantityIncrease: () -> Unit,
)
