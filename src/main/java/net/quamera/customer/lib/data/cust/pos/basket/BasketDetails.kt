/*
 * Full basket view built on Basket, adding customer data, totals, payments, line items and receipt
 * text; every field is nullable or defaulted.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.pos.BasketPayment
import java.io.Serializable

/**
 * The first five parameters are not properties of this class: they only pass through to Basket,
 * whose annotated fields give their JSON keys and getters, including createdAsDate.
 */
class BasketDetails(
    id: String? = null,
    created: String? = null,
    transactionId: Int = 0,
    businessDetails: BasketBusinessDetails? = null,
    paymentsSummary: PaymentsSummary? = null,
    @SerializedName("customer_data")
    val customerData: String? = null,
    @SerializedName("total_elements")
    val totalElements: List<BasketTotalElement>? = null,
    @SerializedName("payments")
    val payments: List<BasketPayment>? = null,
    @SerializedName("items")
    val items: List<BasketItem>? = null,
    @SerializedName("send_receipt_email_allowed")
    val sendReceiptEmailAllowed: Boolean = false,
    @SerializedName("receipt_foot_line_1")
    val receiptFootLine1: String? = null,
    @SerializedName("receipt_foot_line_2")
    val receiptFootLine2: String? = null,
    @SerializedName("disclaimer")
    val disclaimer: String? = null,
    @SerializedName("basket_number")
    val basketNumber: String? = null
) : Basket(id, created, transactionId, businessDetails, paymentsSummary), Serializable
