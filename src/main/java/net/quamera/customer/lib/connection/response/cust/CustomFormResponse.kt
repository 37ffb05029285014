/*
 * Wraps a single CustomForm read from the consent key; unlike the other fields here, it has no
 * default.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.consentforms.CustomForm

class CustomFormResponse(
    @SerializedName("consent")
    val customForm: CustomForm
) : BaseResponse()
