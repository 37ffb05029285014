/*
 * Pairs a combo child's staffer with its service variant and turns subbooking details into a list
 * of such pairs.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmStatic

import net.quamera.customer.lib.data.SubbookingDetails

data class TimeSlotsComboParams(
    @SerializedName("staffer_id") var stafferId: Int,
    @SerializedName("service_variant_id") var serviceVariantId: Int
) : Serializable {
    companion object {
        @JvmStatic
        fun getParamsFromSubbooking(subbookingComboChildren: List<SubbookingDetails>?): List<TimeSlotsComboParams>? =
                subbookingComboChildren?.map {
                    TimeSlotsComboParams(
                        stafferId = it.stafferId ?: 0,
                        serviceVariantId = it.serviceVariantMultiMode?.id ?: 0
                    )
                }?.takeIf {
                    it.isNotEmpty()
                }
    }
}
