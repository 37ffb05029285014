package net.quamera.customer.features.explore.impl.filters.navigation

import javax.inject.Inject

import net.quamera.customer.features.explore.impl.filters.FiltersActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealFiltersNavigationMapLoader @Inject constructor() :
    Navigation.NavigationMapLoader() {

    /**
     * Links FiltersEntryDataObject to FiltersActivity, so navigating with that entry data opens
     * this activity as a sheet with the transition animation, like the other search sheets.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        FiltersEntryDataObject::class.java to Navigation.NavigationItem(FiltersActivity::class.java, true),
    )
}
