/*
 * Turns a VariantListing into the plain strings that a variant row shows. create chooses the row
 * name by priority and takes the price from getPriceText. It replaces a null duration with an
 * empty string and turns each combo service name into a child params object.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent

data class ServiceVariantItemParams(
    val name: String,
    val price: String,
    val duration: String,
    val isSingleService: Boolean,
    val badges: ClickableContent<List<BadgeParams>>?,
    val action: VariantListing.ActionContent?,
    val discountedPrice: String? = null,
    val omnibusPrice: String? = null,
    val comboChildren: List<ServiceVariantItemParams>? = null,
) {
    companion object {

        fun create(
            variant: VariantListing,
            isSingleService: Boolean,
            badges: ClickableContent<List<BadgeParams>>?,
            defaultName: String? = null,
            serviceName: String? = null,
        ) = ServiceVariantItemParams(
            name = when {
                // serviceName wins, then the variant label, then defaultName. For example,
                // serviceName "" with label "Option" gives "Option". If all three are null or
                // empty, the result is "".
                !serviceName.isNullOrEmpty() -> serviceName
                !variant.label.isNullOrEmpty() -> variant.label
                !defaultName.isNullOrEmpty() -> defaultName
                else -> variant.label ?: ""
            },
            price = variant.getPriceText(),
            duration = variant.durationText ?: "",
            isSingleService = isSingleService,
            badges = badges,
            action = variant.action,
            discountedPrice = variant.variantFormattedPrice,
            omnibusPrice = variant.omnibusPrice,
            comboChildren = variant.comboServiceNames?.map {
                // Each child row has no badges or action and leaves price and duration empty.
                ServiceVariantItemParams(
                    name = it,
                    price = "",
                    duration = "",
                    isSingleService = true,
                    badges = null,
                    action = null,
                )
            },
        )

        /**
         * Uses discountFormattedPrice only when the discount is constant. Otherwise it uses
         * servicePrice, so a non-constant discount never changes the price shown.
         */
        private fun VariantListing.getPriceText(): String = if (discountIsConstant) {
            discountFormattedPrice ?: ""
        } else {
            servicePrice ?: ""
        }
    }
}
