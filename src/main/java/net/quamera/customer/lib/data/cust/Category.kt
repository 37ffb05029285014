/*
 * Category record read by Gson. It holds naming, image and icon fields, a home visibility flag, a
 * subcategory flag and an optional parent id.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category @JvmOverloads constructor(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("internal_name") val internalName: String? = null,
        @SerializedName("placeholder") val placeholder: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("hide_on_home") val hideOnHome: Boolean = false,
        @SerializedName("has_subcategories") val hasSubcategories: Boolean = false,
        @SerializedName("parent") val parent: Int? = null,
) : Serializable {

    /**
     * Compares only by id, so categories with the same id but different names or parents are
     * equal. Default-built instances, with id 0, all equal each other.
     */
    override fun equals(other: Any?): Boolean {
        return other is Category && id == other.id
    }

    /**
     * Returns the id, which keeps hashing consistent with the id-only equals.
     */
    override fun hashCode(): Int {
        return id
    }
}
