/*
 * Basket summary read from JSON, with keys set by each SerializedName; BasketDetails extends it,
 * and the raw created string is reachable only through createdAsDate.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

open class Basket(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("created")
    private val created: String? = null,
    @SerializedName("transaction_id")
    val transactionId: Int = 0,
    @SerializedName("business_details")
    val businessDetails: BasketBusinessDetails? = null,
    @SerializedName("payments_summary")
    val paymentsSummary: PaymentsSummary? = null
) : Serializable {

    /**
     * With no backing field, this getter asks DateFormatUtils to convert created again on every
     * read, and nothing is cached.
     */
    val createdAsDate: Date
        get() = DateFormatUtils.formatAsDate(created)
}
