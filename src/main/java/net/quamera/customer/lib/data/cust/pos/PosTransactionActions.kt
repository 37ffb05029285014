/*
 * Gson-mapped pair of transaction action flags; Kotlin defaults each to false when not given.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosTransactionActions(
    @SerializedName("set_tip_rate")
    val setTipRate: Boolean = false,
    @SerializedName("make_payment")
    val makePayment: Boolean = false
) : Serializable
