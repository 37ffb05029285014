/*
 * Carries appointment and staffer ids plus the entrance path for the standalone tip flow;
 * selectedTipId is optional and defaults to null.
 */
package net.quamera.customer.payments.logic.navigation.standalonetip

import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class StandaloneTipEntryDataObject(
    val appointmentId: Int,
    val stafferId: Int,
    val entrancePath: StandaloneTipEntrancePath,
    val selectedTipId: Int? = null,
) : CommonEntryDataObject()
