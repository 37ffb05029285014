/*
 * Turns a business or a service into an ordered list of small badges and bundles that list with a
 * click callback for BusinessBadges. Each create overload builds a one-off private builder holding
 * the style, size, mode and resources resolver, then calls the matching build overload. Every
 * badge is derived from one template badge. The builder's add helper uses the mode and the number
 * of badges already listed to decide whether a badge gets its label or stays icon-only.
 */
package net.quamera.customer.views.businessdetails

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ae.c_2

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Service
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.extensions.formatSafe

data class BusinessBadgesParams(val badges: List<BadgeParams>, val onClick: () -> Unit) {

    /**
     * EXPAND_ALL labels every badge. EXPAND_FIRST labels only the badge that lands first in the
     * list and leaves later ones icon-only.
     */
    enum class Mode {
        EXPAND_ALL,
        EXPAND_FIRST,
    }

    companion object {
        fun create(
            business: Business?,
            badgeStyle: BadgeParams.Style = BadgeParams.Style.Raw,
            badgeSize: BadgeParams.Size = BadgeParams.Size.Small,
            mode: Mode = Mode.EXPAND_ALL,
            isLowAvailabilityBadgeDisplayEnabled: Boolean,
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit
        ) =
            BusinessBadgesParams(
                badges = BusinessBadgesParamsBuilder(
                    badgeStyle = badgeStyle,
                    badgeSize = badgeSize,
                    mode = mode,
                    resourcesResolver = resourcesResolver
                ).build(business, isLowAvailabilityBadgeDisplayEnabled),
                onClick = onClick
            )

        /**
         * Passes no mode, so service badges always use EXPAND_ALL and every badge keeps its label.
         */
        fun create(
            service: Service?,
            badgeStyle: BadgeParams.Style = BadgeParams.Style.Basic,
            badgeSize: BadgeParams.Size = BadgeParams.Size.Small,
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit
        ) =
            BusinessBadgesParams(
                badges = BusinessBadgesParamsBuilder(
                    badgeStyle = badgeStyle,
                    badgeSize = badgeSize,
                    resourcesResolver = resourcesResolver
                ).build(service),
                onClick = onClick
            )
    }

    private class BusinessBadgesParamsBuilder(
        val resourcesResolver: ResourcesResolver,
        badgeStyle: BadgeParams.Style,
        badgeSize: BadgeParams.Size,
        val mode: Mode = Mode.EXPAND_ALL,
    ) {

        /**
         * Text and startIcon start as null; each badge comes from calling b on this template with
         * an icon and text.
         */
        private val baseBadge = BadgeParams(text = null, style = badgeStyle, size = badgeSize, startIcon = null)

        /**
         * Badges are appended in a fixed order: discount, recommended, mobile, online, low
         * availability. A null business gives an empty list.
         */
        fun build(business: Business?, isLowAvailabilityBadgeDisplayEnabled: Boolean): List<BadgeParams> =
            mutableListOf<BadgeParams>().apply {
                if (business != null) {
                    // discount
                    if (c_2.d(business.maxDiscountRate, 0)) {
                        // The discount badge skips the mode-aware add helper, so its text is
                        // always set, formatted with the rate plus a percent sign (a rate of 10
                        // passes "10%"). It still counts as the first entry, so in EXPAND_FIRST a
                        // business with a discount and online services shows the discount text and
                        // an icon-only online badge.
                        add(
                            baseBadge.b(
                                iconRes = BadgeContent.DISCOUNT.icon,
                                text = String.formatSafe(
                                    resourcesResolver.getString(BadgeContent.DISCOUNT.text),
                                    "${business.maxDiscountRate}%"
                                )
                            )
                        )
                    }

                    // recommended
                    if (business.isRecommended) {
                        // The low-availability flag does not affect this badge; it only controls
                        // the low-availability badge below.
                        add(BadgeContent.RECOMMENDED)
                    }

                    // mobile
                    if (business.traveling != null) {
                        add(BadgeContent.MOBILE)
                    }

                    // online
                    if (business.hasOnlineServices) {
                        add(BadgeContent.ONLINE)
                    }

                    // low availability
                    if (business.isLowAvailability && isLowAvailabilityBadgeDisplayEnabled) {
                        // Shown only when the business reports low availability and the caller
                        // enables the badge.
                        add(BadgeContent.LOW_AVAILABILITY)
                    }
                }
            }

        fun build(service: Service?): List<BadgeParams> = mutableListOf<BadgeParams>().apply {
            if (service != null) {
                // online
                if (service.isOnlineService) {
                    // Online and mobile are exclusive here: an online service that also travels
                    // shows only the online badge.
                    add(BadgeContent.ONLINE)
                }
                // mobile
                else if (service.isTravelingService) {
                    add(BadgeContent.MOBILE)
                }
                // add-ons
                if (service.addonsAvailable) {
                    add(BadgeContent.ADD_ONS)
                }
            }
        }

        /**
         * Overload taking a BadgeContent. isEmpty is checked on the receiver before the new badge
         * is appended, so under EXPAND_FIRST only an add to an empty list resolves its string.
         */
        private fun MutableList<BadgeParams>.add(content: BadgeContent) = add(
            baseBadge.b(
                text = when (mode) {
                    Mode.EXPAND_ALL -> resourcesResolver.getString(content.text)
                    Mode.EXPAND_FIRST -> if (isEmpty()) resourcesResolver.getString(content.text) else null
                },
                iconRes = content.icon,
            )
        )

        private enum class BadgeContent(
            @StringRes val text: Int,
            @DrawableRes val icon: Int,
        ) {
            DISCOUNT(text = R.string.discount_save_up_to, icon = R.drawable.misc_discount),
            RECOMMENDED(text = R.string.recommended, icon = R.drawable.control_thumb_up_fill_off),
            MOBILE(text = R.string.traveling_to_clients, icon = R.drawable.users_groups_mobile_services),
            ONLINE(text = R.string.online_service, icon = R.drawable.misc_video),
            LOW_AVAILABILITY(text = R.string.low_availability_badge, icon = R.drawable.control_clock_fill_off),
            ADD_ONS(text = R.string.add_ons, icon = R.drawable.payments_shopping_bag),
        }
    }
}
