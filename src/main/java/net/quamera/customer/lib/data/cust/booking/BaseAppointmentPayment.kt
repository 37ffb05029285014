/*
 * Shared base for appointment payment kinds: it holds the tip choices, the chosen tip and the
 * external partners, while subclasses supply the amounts.
 */
package net.quamera.customer.lib.data.cust.booking

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip

abstract class BaseAppointmentPayment(
    @SerializedName("tip_choices") open var tipChoices: List<PosPaymentTip?>? = null,
    @SerializedName("tip") open var tip: PosPaymentTip? = null,
    @SerializedName("external_partners") open var externalPartners: PosExternalPartners? = null
) : Serializable {
    /**
     * Total and subtotal may be null, but getTax must return a number, so subclasses turn a
     * missing tax into zero.
     */
    abstract fun getTotal(): Double?
    abstract fun getTax(): Double
    abstract fun getSubtotal(): Double?
    abstract fun isAmountHigherThanZero(): Boolean
}
