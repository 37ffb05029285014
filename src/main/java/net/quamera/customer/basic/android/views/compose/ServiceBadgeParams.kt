/*
 * Two fixed badge kinds, each holding a drawable resource ID and a string resource ID that
 * ServiceBadge resolves when it draws.
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.customer.basic.R

sealed class ServiceBadgeParams(val drawable: Int, val text: Int) {

    object Mobile : ServiceBadgeParams(
        drawable = R.drawable.users_groups_mobile_services,
        text = R.string.traveling_to_clients,
    )

    object Online : ServiceBadgeParams(
        drawable = R.drawable.misc_video,
        text = R.string.online_service,
    )
}
