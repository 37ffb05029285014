/*
 * Describes one subbooking: its service variant, its add-ons and, for combos, the child staffer
 * and variant pairs.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.business.addons.AddOn

class TimeSlotSubbooking(
        @SerializedName("addons") val addOns: List<AddOn>? = null,
        @SerializedName("service_variant_id") val serviceVariantId: Int? = null,
        @SerializedName("combo_children") val comboChildren: List<TimeSlotsComboParams>? = null
) : Serializable
