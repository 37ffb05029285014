/*
 * Lists the six fixed filter values used by the explore feature.
 */
package net.quamera.customer.features.explore.impl.domain.model

public enum class ExploreFilter {
    GIFT_CARDS,
    QUAMERA_PAY,
    KLARNA,
    SPECIAL_OFFERS,
    MOBILE_SERVICES,
    ONLINE_SERVICES,
}
