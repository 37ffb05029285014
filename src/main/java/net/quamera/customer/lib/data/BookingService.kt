/*
 * Describes one service in a booking as Gson reads it from JSON, using the keys given in the
 * annotations. Every field has a default, so a missing key leaves zero, false or null, and
 * Serializable lets the object pass through Java serialization.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.Variant

data class BookingService @JvmOverloads constructor(
    @SerializedName("id")
    val serviceId: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("variant")
    val variant: Variant? = null,
    @SerializedName("active")
    val isActive: Boolean = false,
    @SerializedName("note_to_customer")
    val noteToCustomer: String? = null,
    @SerializedName("treatment_internal_name")
    val treatmentInternalName: String? = null,
    @SerializedName("service_category_id")
    val serviceCategoryId: Int? = null,
    @SerializedName("combo_type")
    val comboType: ComboType? = null,
    @SerializedName("staffer_ids")
    var stafferIds: List<Int>? = null
) : Serializable
