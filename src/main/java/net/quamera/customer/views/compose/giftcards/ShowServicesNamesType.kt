/*
 * Models the service-names toggle. ShowLess and ShowMore each carry a label, a drawable resource
 * id and a click action, and a when over this sealed type needs only those two cases.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.annotation.DrawableRes

sealed class ShowServicesNamesType(
    open val text: String,
    @DrawableRes open val icon: Int,
    open val onClick: () -> Unit
) {

    data class ShowLess(
        override val text: String,
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit
    ) : ShowServicesNamesType(text, icon, onClick)

    data class ShowMore(
        override val text: String,
        @DrawableRes override val icon: Int,
        override val onClick: () -> Unit
    ) : ShowServicesNamesType(text, icon, onClick)
}
