/*
 * Holds one Boolean per partner JSON key, mapped by Gson; any key missing from the payload stays
 * false.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosExternalPartners(
    @SerializedName("google_pay")
    val googlePay: Boolean = false,
    @SerializedName("blik")
    val blik: Boolean = false,
    @SerializedName("klarna")
    val klarna: Boolean = false,
    @SerializedName("cash_app")
    val cashApp: Boolean = false,
) : Serializable
