/*
 * Gson-mapped response that carries a transaction, its external partners and a merchant account,
 * each defaulting to null.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosTransaction

/**
 * SerializedName maps snake_case JSON keys onto differently named Kotlin properties.
 */
class GetTransactionResponse(
    @SerializedName("transaction")
    val posTransaction: PosTransaction? = null,
    @SerializedName("external_partners")
    val externalPartners: PosExternalPartners? = null,
    @SerializedName("transaction_merchant_account")
    val transactionMerchantAccount: String? = null
) : BaseResponse()
