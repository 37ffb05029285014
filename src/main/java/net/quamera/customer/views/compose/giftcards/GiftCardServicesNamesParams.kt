/*
 * Builds the service names a gift card displays, with an optional toggle that collapses or expands
 * a long list. The companion's create formats each voucher service and falls back to a single "all
 * services and products" string when there are none. It adds a toggle only when the list passes a
 * threshold, and showMore picks the collapsed or the full list.
 */
package net.quamera.customer.views.compose.giftcards

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.business.giftcards.VoucherService
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.GiftCardsUtils

data class GiftCardServicesNamesParams(
    val servicesNames: List<String>,
    val showServicesNamesType: ShowServicesNamesType?,
    val archived: Boolean
) {
    companion object {
        /**
         * Lists up to this size are shown whole with no toggle: seven names get none, and eight
         * get one.
         */
        const val MAX_SERVICES_NAMES_COUNT_TO_BE_SHOWN_AT_START = 7
        /**
         * Size of the collapsed view; with eight names, five are shown and the show-more text
         * counts three hidden.
         */
        const val SERVICES_NAMES_TO_BE_SHOWN_CAPPED = 5

        fun create(
            services: List<VoucherService>?,
            showMore: Boolean,
            archived: Boolean = false,
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit
        ): GiftCardServicesNamesParams {
            val servicesNames = (services ?: emptyList())
                .map(GiftCardsUtils::formatVoucherServiceWithDuration)
                .toMutableList()

            // A null or empty service list ends up here, so the list is never empty and the
            // threshold check never sees zero.
            if (servicesNames.isEmpty()) {
                servicesNames.add(resourcesResolver.getString(R.string.all_services_and_products))
            }

            return if (servicesNames.count() > MAX_SERVICES_NAMES_COUNT_TO_BE_SHOWN_AT_START) {
                if (showMore) {
                    // When showMore is true, the first five names are kept and the label counts
                    // the rest, e.g. twelve names gives seven.
                    GiftCardServicesNamesParams(
                        servicesNames = servicesNames.take(SERVICES_NAMES_TO_BE_SHOWN_CAPPED),
                        showServicesNamesType = ShowServicesNamesType.ShowMore(
                            text = StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.gift_cards_show_more),
                                servicesNames.count() - SERVICES_NAMES_TO_BE_SHOWN_CAPPED
                            ),
                            icon = R.drawable.control_chevron_down_small,
                            onClick = onClick
                        ),
                        archived = archived
                    )
                } else {
                    // The expanded state returns every name with a show-less toggle, reusing the
                    // same onClick as the collapsed state.
                    GiftCardServicesNamesParams(
                        servicesNames = servicesNames,
                        showServicesNamesType = ShowServicesNamesType.ShowLess(
                            text = resourcesResolver.getString(R.string.gift_cards_show_less),
                            icon = R.drawable.control_chevron_up_small,
                            onClick = onClick
                        ),
                        archived = archived
                    )
                }
            } else {
                GiftCardServicesNamesParams(
                    servicesNames = servicesNames,
                    showServicesNamesType = null,
                    archived = archived
                )
            }
        }
    }
}
