/*
 * Models one promotional banner read from JSON by Gson; every field is nullable with a null
 * default, so a missing key simply leaves that field null.
 */
package net.quamera.customer.lib.data.cust.promotionalbanner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.utils.StringUtils

@Keep
data class PromotionalBanner(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("surface")
    val surface: String? = null,

    @SerializedName("icon_url")
    val iconUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("cta_text")
    val ctaText: String? = null,

    @SerializedName("search_params")
    val searchParams: PromotionalBannerSearchParams? = null
) : Serializable {

    /**
     * Only iconUrl, title, description and ctaText are checked through
     * StringUtils.areAllNotNullOrEmpty; id, surface and searchParams never affect the result.
     */
    fun isValid() = StringUtils.areAllNotNullOrEmpty(
        iconUrl,
        title,
        description,
        ctaText
    )

}
