/*
 * Holds one line of a point-of-sale transaction as Gson reads it from JSON, with each property
 * bound to the key in its @SerializedName annotation.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some Kotlin names differ from their JSON keys: itemPriceString is read from formatted_total and
 * price from discounted_item_price. Every field except incompletePrice is nullable, so a missing
 * key can leave it null.
 */
data class PosTransactionRow(
    @SerializedName("booking_id")
    val bookingId: Int? = null,
    @SerializedName("name_line_1")
    val nameLine1: String? = null,
    @SerializedName("name_line_2")
    val nameLine2: String? = null,
    @SerializedName("item_price")
    val itemPrice: Double? = null,
    @SerializedName("formatted_total")
    val itemPriceString: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("discount_rate")
    val discountRate: Int? = null,
    @SerializedName("discounted_item_price")
    val price: Double? = null,
    @SerializedName("incomplete_price")
    val incompletePrice: Boolean = false,
    @SerializedName("type")
    val transactionRowType: PosTransactionRowType? = null
) : Serializable
