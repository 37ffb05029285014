/*
 * Serializable service record that Gson fills from the annotated JSON keys. Each field is nullable
 * or defaulted, so a missing key leaves null, or false for the active flag.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.Variant

/**
 * Open for subclassing. Java serialization also needs Variant and ComboType to be Serializable.
 * categoryName is the only var, so it alone can change after parsing.
 */
open class BaseService(
    @SerializedName("id") val serviceId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("variant") val variant: Variant? = null,
    @SerializedName("active") val isActive: Boolean = false,
    @SerializedName("note_to_customer") val noteToCustomer: String? = null,
    @SerializedName("treatment_internal_name") val treatmentInternalName: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("service_category_id") val serviceCategoryId: Int? = null,
    @SerializedName("combo_type") val comboType: ComboType? = null
) : Serializable
