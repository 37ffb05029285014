/*
 * Feeds Compose previews four tab bar states built from shared item templates. Every item is a
 * copy of the home item with a new icon and label. As a result, they all keep its empty
 * onTabSelected lambda and its default enabled, notification and test tag values unless a copy
 * overrides them. Notification variants are layered on with further copies. Each preview is
 * bizParams with its items replaced, so all four select index 0.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.TabBarParams.NotificationParams
import net.quamera.common.ui.TabBarParams.NotificationParams.NotificationOffset
import net.quamera.common.ui.TabBarParams.TabBarItemParams
import net.quamera.common.ui.utils.IndicatorType

internal class TabBarPreviewProvider : PreviewParameterProvider<TabBarParams> {

    /**
     * Badge styles reused below; only the Negative style gets a Large-offset variant.
     */
    val warningNotificationParams = NotificationParams(type = IndicatorType.Warning)
    val negativeNotificationParams = NotificationParams(type = IndicatorType.Negative)
    val negativeNotificationWithLargeOffset = negativeNotificationParams
        .copy(notificationOffset = NotificationOffset.Large)

    /**
     * Template for every other item: copies inherit its no-op callback, enabled true, and null
     * notification and test tag.
     */
    val homeTabBarItemParams = TabBarItemParams(
        R.drawable.misc_home,
        "My Quamera",
        onTabSelected = { }
    )

    val exploreTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.control_search,
        text = "Explore"
    )

    val profileTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.users_group_user,
        text = "Profile"
    )

    val appointmentsTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.calendar,
        text = "Appointments"
    )

    val clientsTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.users_group_users_group,
        text = "Clients"
    )

    /**
     * Checkout and Marketing are disabled so the business previews include disabled tabs next to
     * enabled ones.
     */
    val checkoutTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.payments_checkout,
        text = "Checkout",
        enabled = false
    )

    val marketingTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.misc_promotion__boost,
        text = "Marketing",
        enabled = false
    )

    val profileBizTabBarItemParams = homeTabBarItemParams.copy(
        iconId = R.drawable.misc_business_profile,
        text = "Profile"
    )

    /**
     * Shared by both notification lists, so the Appointments tab shows the same large-offset
     * Negative badge in the customer and business previews.
     */
    val appointmentsTabBarItemWithNotificationParams = appointmentsTabBarItemParams
        .copy(notificationParams = negativeNotificationWithLargeOffset)

    val bizItems = listOf(
        appointmentsTabBarItemParams,
        clientsTabBarItemParams,
        checkoutTabBarItemParams,
        marketingTabBarItemParams,
        profileBizTabBarItemParams
    )

    val customerItems = listOf(
        homeTabBarItemParams,
        exploreTabBarItemParams,
        appointmentsTabBarItemParams,
        profileTabBarItemParams
    )

    /**
     * Mixes Negative, Warning and the large-offset Negative badge across the four customer tabs.
     */
    val customerItemsWithNotification = listOf(
        homeTabBarItemParams.copy(notificationParams = negativeNotificationParams),
        exploreTabBarItemParams.copy(notificationParams = warningNotificationParams),
        appointmentsTabBarItemWithNotificationParams,
        profileTabBarItemParams.copy(notificationParams = warningNotificationParams)
    )

    val bizItemsWithNotification = listOf(
        appointmentsTabBarItemWithNotificationParams,
        clientsTabBarItemParams.copy(notificationParams = warningNotificationParams),
        checkoutTabBarItemParams.copy(notificationParams = negativeNotificationWithLargeOffset),
        marketingTabBarItemParams.copy(notificationParams = warningNotificationParams),
        profileBizTabBarItemParams.copy(notificationParams = negativeNotificationWithLargeOffset)
    )

    /**
     * selectedTabIndex 0 selects the first item of whichever list is swapped in: Home for customer
     * items, Appointments for business items.
     */
    val bizParams = TabBarParams(bizItems, 0)

    /**
     * Preview order: customer tabs, business tabs, customer tabs with badges, business tabs with
     * badges.
     */
    override val values: Sequence<TabBarParams> = sequenceOf(
        bizParams.copy(items = customerItems),
        bizParams,
        bizParams.copy(items = customerItemsWithNotification),
        bizParams.copy(items = bizItemsWithNotification)
    )
}
