/*
 * Maps an optional Config plus two passed-through flags into a ListingDisplayConfig.
 */
package net.quamera.customer.features.explore.impl.domain.model

import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.api.model.DistanceUnit

/**
 * A null config gives false for miles and gift cards, because null never equals Miles or true.
 */
public fun listingDisplayConfig(config: Config?, quameraPayCashback: Boolean, klarnaEnabled: Boolean): ListingDisplayConfig = ListingDisplayConfig(
    distanceInMiles = config?.distanceUnit == DistanceUnit.Miles,
    giftCardsEnabled = config?.quameraGiftCardsEnabled == true,
    quameraPayCashback = quameraPayCashback,
    klarnaEnabled = klarnaEnabled,
)
