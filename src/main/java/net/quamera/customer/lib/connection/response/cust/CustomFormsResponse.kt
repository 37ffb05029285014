/*
 * Gson model for custom forms read from the JSON key consents, together with their count.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.consentforms.CustomForm

data class CustomFormsResponse(

    @JvmField
    @SerializedName("consents")
    val customForms: List<CustomForm>? = null,

    @JvmField
    @SerializedName("count")
    val count: Int = 0

) : BaseResponse()
