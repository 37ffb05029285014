/*
 * Carries a point-of-sale transaction and its external partners. The "transaction" key fills
 * posTransaction, and both fields default to null.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosTransaction

class TransactionResponse(
    @SerializedName("transaction") val posTransaction: PosTransaction? = null,
    @SerializedName("external_partners") val externalPartners: PosExternalPartners? = null
) : BaseResponse()
