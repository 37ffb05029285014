/*
 * Holds the optional integer ids nested under a banner's search_params key; either stays null when
 * its key is absent.
 */
package net.quamera.customer.lib.data.cust.promotionalbanner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromotionalBannerSearchParams(

    @SerializedName("category_id")
    val categoryId: Int? = null,

    @SerializedName("treatment_id")
    val treatmentId: Int? = null,
) : Serializable
