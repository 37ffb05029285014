/*
 * Pairs each badge kind with a string resource id for its label and a drawable resource id for its
 * icon, both stored as plain Int values.
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.customer.basic.R

internal enum class BadgeContent(
    val text: Int,
    val icon: Int
) {
    DISCOUNT(
        R.string.discount_save_up_to,
        R.drawable.misc_discount
    ),
    RECOMMENDED(
        R.string.recommended,
        R.drawable.control_thumb_up_fill_on
    ),
    MOBILE(
        R.string.traveling_to_clients,
        R.drawable.users_groups_mobile_services
    ),
    /**
     * ONLINE_SERVICES and ONLINE_SERVICE share the same icon and differ only in their label
     * resource.
     */
    ONLINE_SERVICES(
        R.string.online_services,
        R.drawable.misc_video
    ),
    ONLINE_SERVICE(
        R.string.online_service,
        R.drawable.misc_video
    ),
    LOW_AVAILABILITY(
        R.string.low_availability_badge,
        R.drawable.control_clock_fill_off
    ),
    ADD_ONS(
        R.string.add_ons,
        R.drawable.payments_shopping_bag
    )
}
