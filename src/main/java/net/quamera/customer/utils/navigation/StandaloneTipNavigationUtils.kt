/*
 * Builds the entry object for the standalone tip screen, picking the feature API's entry when
 * StandaloneTipToModule is enabled and the payments-logic entry otherwise. Both receive the same
 * appointment, staffer and selected tip ids. Only the feature API path needs the entrance path
 * translated from the analytics enum to the domain enum through the private toEntrancePath
 * mapping.
 */
package net.quamera.customer.utils.navigation

import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.customer.features.standalonetip.api.domain.StandaloneTipEntrancePath as DomainStandaloneTipEntrancePath
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject as LegacyStandaloneTipEntryDataObject

object StandaloneTipNavigationUtils {

    /**
     * selectedTipId defaults to null and is forwarded unchanged to either entry.
     */
    fun entryDataObject(
        appointmentId: Int,
        stafferId: Int,
        entrancePath: StandaloneTipEntrancePath,
        externalToolsResolver: ExternalToolsResolver,
        selectedTipId: Int? = null,
    ): EntryDataObject {
        return if (externalToolsResolver.isEnabled(
                CustomerFeatureFlags.StandaloneTipToModule
            )
        ) {
            StandaloneTipEntryDataObject(
                appointmentId = appointmentId,
                stafferId = stafferId,
                entrancePath = entrancePath.toEntrancePath(),
                selectedTipId = selectedTipId,
            )
        } else {
            // This entry takes the analytics enum value directly, with no conversion.
            LegacyStandaloneTipEntryDataObject(
                appointmentId = appointmentId,
                stafferId = stafferId,
                entrancePath = entrancePath,
                selectedTipId = selectedTipId,
            )
        }
    }

    /**
     * The when has no else branch, so adding a constant to the analytics enum stops compilation
     * until a matching domain constant is mapped here; each case maps to the domain constant of
     * the same name.
     */
    private fun StandaloneTipEntrancePath.toEntrancePath() = when (this) {
        StandaloneTipEntrancePath.APPOINTMENT_DETAILS -> DomainStandaloneTipEntrancePath.APPOINTMENT_DETAILS
        StandaloneTipEntrancePath.PUSH_WITHOUT_REVIEW -> DomainStandaloneTipEntrancePath.PUSH_WITHOUT_REVIEW
        StandaloneTipEntrancePath.APPOINTMENTS_LIST -> DomainStandaloneTipEntrancePath.APPOINTMENTS_LIST
        StandaloneTipEntrancePath.LIVE_ACTIVITY_TIP -> DomainStandaloneTipEntrancePath.LIVE_ACTIVITY_TIP
        StandaloneTipEntrancePath.LIVE_ACTIVITY_WIDGET -> DomainStandaloneTipEntrancePath.LIVE_ACTIVITY_WIDGET
    }
}
