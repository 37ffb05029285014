/*
 * Maps the About entry data class to AboutActivity, so that once the common navigation loads this
 * map, an AboutEntryDataObject destination opens that activity.
 */
package net.quamera.customer.features.about.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.about.api.navigation.AboutEntryDataObject
import net.quamera.customer.features.about.impl.AboutActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal class RealAboutNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    /**
     * Holds one entry, and a new map is built on each call.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> = mapOf(
        AboutEntryDataObject::class.java to Navigation.NavigationItem(AboutActivity::class.java),
    )
}
