/*
 * Registers the where screen with shared navigation by mapping WhereEntryDataObject to
 * WhereActivity, so that entry data opens this activity.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation

import javax.inject.Inject

import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.impl.where.WhereActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealWhereNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Builds a map with exactly one entry, and passes true as the second NavigationItem argument.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            WhereEntryDataObject::class.java to Navigation.NavigationItem(WhereActivity::class.java, true),
        )
}
