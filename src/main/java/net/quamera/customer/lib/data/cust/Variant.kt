/*
 * Holds one service variant as Gson decodes it from JSON, with each SerializedName key mapping a
 * wire field onto a property. The raw duration is hidden behind an Hour-typed getter, and the
 * class is Java-serializable with a fixed version id.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.VariantType

data class Variant(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("active")
    val active: Boolean = false,

    @SerializedName("duration")
    private val duration: Int? = null,

    @SerializedName("service_price")
    val servicePrice: String? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("type")
    val type: VariantType? = null,

    @SerializedName("promotion")
    val discount: VariantDiscount? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("combo_children")
    val comboChildren: List<ComboChild>? = null,

    @SerializedName("omnibus_price")
    val omnibusPrice: String? = null,

    @SerializedName("timeslots")
    val timeslots: Map<String, TimeSlot>? = null

) : Serializable {

    /**
     * Builds a new Hour from the private duration on every read, and gives null when no duration
     * was sent.
     */
    val durationAsHour: Hour?
        get() = duration?.let { Hour(it) }

    companion object {
        /**
         * Fixed id keeps earlier serialized instances readable while the field layout stays
         * compatible.
         */
        private const val serialVersionUID = -3481812009286815526L
    }
}
