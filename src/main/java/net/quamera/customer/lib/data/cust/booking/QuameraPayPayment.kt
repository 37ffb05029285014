/*
 * Payment variant whose amounts come from the quamera_pay fields; tax and total stay private and
 * are reached only through the base-class getters.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.utils.DoubleUtils.isMoreThanZero
import net.quamera.customer.lib.utils.DoubleUtils.zeroIfNull

class QuameraPayPayment(
    @SerializedName("quamera_pay")
    val amount: Double? = null,
    @SerializedName("quamera_pay_tax")
    private val taxAmount: Double? = null,
    @SerializedName("cx_platform_fee")
    val customerPlatformFee: Double? = null,
    @SerializedName("quamera_pay_total")
    private val totalAmount: Double? = null,
    @SerializedName("quamera_pay_total_wo_platform_fee")
    val quameraPayTotalWoPlatformFee: Double? = null
) : BaseAppointmentPayment() {

    /**
     * The total is taken as received and is not rebuilt from amount, tax or customerPlatformFee.
     */
    override fun getTotal(): Double? = totalAmount
    override fun getTax(): Double = taxAmount.zeroIfNull()
    override fun isAmountHigherThanZero() = isMoreThanZero(amount)
    override fun getSubtotal(): Double? = amount
}
