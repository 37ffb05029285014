package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * This class represents response with Omnibus consent content.
 */
data class OmnibusConsentContentResponse(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("html")
    val html: String? = null

) : BaseResponse() {

    /**
     * Returns whether the title and html content are not empty.
     */
    fun isContentValid(): Boolean = !title.isNullOrEmpty() && !html.isNullOrEmpty()
}
