/*
 * Holds one service as Gson reads it from JSON, with each field bound to the key in its
 * SerializedName annotation and nullable lists or false flags as defaults. It is Serializable so a
 * whole service can be passed along. Combo children are read through the first variant only.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.ComboChild
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.lib.data.cust.Variant

data class Service(
        @SerializedName("id")
        val serviceId: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("combo_type")
        val comboType: ComboType? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("description_type")
        val descriptionType: TextType? = null,
        @SerializedName("variants")
        val variants: List<Variant>? = null,
        @SerializedName("staffer_id")
        val stafferIds: List<Int>? = null,
        @SerializedName("is_online_service")
        val isOnlineService: Boolean = false,
        @SerializedName("is_traveling_service")
        val isTravelingService: Boolean = false,
        @SerializedName("photos")
        val photos: List<SimpleImage>? = null,
        @SerializedName("addons_available")
        val addonsAvailable: Boolean = false
) : Serializable {
    /**
     * Only the first variant is consulted; a null or empty variants list, or null combo children
     * on that variant, gives an empty list instead of null.
     */
    fun getComboChildrenFromVariant(): List<ComboChild> {
        return variants?.firstOrNull()?.comboChildren ?: emptyList()
    }

}
