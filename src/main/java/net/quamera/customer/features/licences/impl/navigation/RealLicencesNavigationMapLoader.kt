/*
 * Supplies the navigation map entry that routes LicencesEntryDataObject to LicencesActivity; the
 * Dagger module adds this loader to the set of map loaders.
 */
package net.quamera.customer.features.licences.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.licences.api.navigation.LicencesEntryDataObject
import net.quamera.customer.features.licences.impl.LicencesActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal class RealLicencesNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Only one entry is returned, so this loader resolves no other entry data object type.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> = mapOf(
        LicencesEntryDataObject::class.java to Navigation.NavigationItem(
            LicencesActivity::class.java
        )
    )

}
