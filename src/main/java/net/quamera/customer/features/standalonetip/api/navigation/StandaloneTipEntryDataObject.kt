/*
 * Carries the appointment, staffer and entrance path into the standalone tip flow; the selected
 * tip id is optional and is null unless the caller sets it.
 */
package net.quamera.customer.features.standalonetip.api.navigation

import net.quamera.customer.features.standalonetip.api.domain.StandaloneTipEntrancePath
import net.quamera.shared.navigation.EntryDataObject

data class StandaloneTipEntryDataObject(
    val appointmentId: Int,
    val stafferId: Int,
    val entrancePath: StandaloneTipEntrancePath,
    val selectedTipId: Int? = null
) : EntryDataObject()
