/*
 * Navigation payload naming which licence to open; it defaults to the collective text when none is
 * given.
 */
package net.quamera.customer.features.licences.api.navigation

import net.quamera.customer.features.licences.api.domain.Licence
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class LicencesEntryDataObject(
    val licence: Licence = Licence.COLLECTIVE,
) : CommonEntryDataObject()
