/*
 * Converts a home category into the explore Category, carrying id and name over unchanged and
 * moving iconUrl into icon.
 */
package net.quamera.customer.features.home.impl.navigation

import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.lib.data.cust.Category

internal fun HomeCategory.toExploreCategory(): Category {
    return Category(
        id = id,
        name = name,
        icon = iconUrl,
    )
}
