/*
 * Models the gallery's entries as a sealed type whose cases each carry a string key; the Business
 * case takes its key from businessId, so id 42 gives "42".
 */
package net.quamera.customer.views.compose.trysomethingnew

import net.quamera.common.ui.utils.ClickableContent

sealed class TrySomethingNewItemParams(val key: String) {
    data class Business(
        val businessId: Int,
        val businessName: String,
        val categoryName: String?,
        val coverPhotoUrl: String?,
        val distance: String?,
        val rating: Double,
        val reviewCount: Int,
        val promotedLabel: ClickableContent<String>?,
        val onClick: () -> Unit
    ) : TrySomethingNewItemParams(businessId.toString())
}
