/*
 * Maps an AddOn into AddonItemParams for a quantity row, taking the shown quantity, the enable
 * flags and the click callbacks from the caller rather than from the add-on.
 */
package net.quamera.customer.booking.mvvm.addons

import net.quamera.customer.booking.views.addons.AddonItemParams
import net.quamera.customer.lib.data.business.addons.AddOn

object AddonsParamsMapper {

    /**
     * Returns null when id is null. Missing name, price and duration become empty strings, and the
     * quantity is passed as its decimal text.
     */
    fun AddOn.toAddonItemParams(
        currentQuantity: Int,
        isDecreaseEnabled: Boolean,
        isIncreaseEnabled: Boolean,
        onQuantityDecrease: () -> Unit,
        onQuantityIncrease: () -> Unit
    ): AddonItemParams? = id?.let { addonId ->
        AddonItemParams(
            id = addonId.toInt(),
            name = name.orEmpty(),
            price = servicePrice.orEmpty(),
            duration = durationFormatted.orEmpty(),
            photoUrl = photo?.url,
            quantity = currentQuantity.toString(),
            isDecreaseEnabled = isDecreaseEnabled,
            isIncreaseEnabled = isIncreaseEnabled,
            onQuantityDecrease = onQuantityDecrease,
            onQuantityIncrease = onQuantityIncrease
        )
    }
}
