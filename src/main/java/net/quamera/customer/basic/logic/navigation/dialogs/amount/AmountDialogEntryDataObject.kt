/*
 * Entry data giving a nullable current amount, integer bounds and an analytics setting.
 */
package net.quamera.customer.basic.logic.navigation.dialogs.amount

import java.io.Serializable

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class AmountDialogEntryDataObject(
    val currentValue: Int?,
    val minValue: Int,
    val maxValue: Int,
    val analyticsData: AnalyticsData = AnalyticsData.ReportingDisabled,
) : CommonEntryDataObject() {

    /**
     * Extends Serializable, so either variant can be serialized.
     */
    sealed interface AnalyticsData : Serializable {
        data object ReportingDisabled : AnalyticsData
        data class StandaloneTip(val appointmentId: Int) : AnalyticsData
    }
}
