/*
 * Exposes the external partner data returned under "external_partners", with null as the Kotlin
 * default.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners

class PaymentOptionsResponse(
    @SerializedName("external_partners")
    val externalPartners: PosExternalPartners? = null,
) : BaseResponse()
