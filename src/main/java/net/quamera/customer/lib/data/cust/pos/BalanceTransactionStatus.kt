/*
 * Lists the states of a balance transaction, and Gson maps each from its lowercase JSON string,
 * such as processing.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class BalanceTransactionStatus : Serializable {
    @SerializedName("processing")
    PROCESSING,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("canceled")
    CANCELED
}
