/*
 * Wraps the injected Navigator, delegating all of its members to it, and adds a call that opens
 * the licences screen for a given licence.
 */
package net.quamera.customer.features.licences.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.customer.features.licences.api.navigation.LicencesEntryDataObject
import net.quamera.shared.navigation.Navigator

internal class LicencesNavigator @Inject constructor(
    private val navigator: Navigator
) : Navigator by navigator {

    fun navigateToLicences(licence: Licence) {
        navigator.navigateTo(LicencesEntryDataObject(licence))
    }

}
