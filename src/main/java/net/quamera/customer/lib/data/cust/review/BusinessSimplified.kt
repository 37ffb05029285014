/*
 * Short form of the business a review refers to, read from JSON by Gson and also buildable from a
 * full Business.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.Business

data class BusinessSimplified(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail_photo")
    val thumbnailPhoto: String? = null,
    @SerializedName("full_address")
    val fullAddress: String? = null,
    ) : Serializable {
        companion object {
            @JvmStatic
            fun createFromBusiness(business: Business): BusinessSimplified {
                // Leaves fullAddress null, and uses the cover photo as the thumbnail when the
                // business has no thumbnail photo.
                return BusinessSimplified(
                    id = business.id,
                    name = business.name,
                    thumbnailPhoto = business.thumbnailPhoto ?: business.coverPhoto,
                )
            }
        }
    }
