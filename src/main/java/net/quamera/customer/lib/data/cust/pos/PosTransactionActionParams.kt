/*
 * Holds the parameters of a transaction action request for Gson to write as JSON. The action is
 * fixed when the object is built, while the payment method, token, tip, row and external method
 * can be set afterwards.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads private fields directly, and with its default settings it leaves null fields out of
 * the JSON, so parameters that are never set are omitted. This is not a data class, so two
 * instances are equal only if they are the same object.
 */
class PosTransactionActionParams @JvmOverloads constructor(
    @SerializedName("action") private val action: PosTransactionAction? = null,
    @SerializedName("payment_method") private var paymentMethod: Int? = null,
    @SerializedName("tokenized_pm_id") private var tokenizedPmId: String? = null,
    @SerializedName("tip") private var tip: PosPaymentTip? = null,
    @SerializedName("row_id") private var rowId: Int? = null,
    @SerializedName("external_payment_method") private var externalPaymentMethod: PosExternalPaymentMethod? = null,
) : Serializable {

    fun getAction(): PosTransactionAction? {
        return action
    }

    fun getPaymentMethod(): Int? {
        return paymentMethod
    }

    fun setPaymentMethod(paymentMethod: Int?) {
        this.paymentMethod = paymentMethod
    }

    fun getTokenizedPmId(): String? {
        return tokenizedPmId
    }

    fun setTokenizedPmId(tokenizedPmId: String?) {
        this.tokenizedPmId = tokenizedPmId
    }

    fun getTip(): PosPaymentTip? {
        return tip
    }

    /**
     * The whole tip is embedded in the JSON, including tagText and isForcedTip.
     */
    fun setTip(tip: PosPaymentTip?) {
        this.tip = tip
    }

    fun getRowId(): Int? {
        return rowId
    }

    fun setRowId(rowId: Int?) {
        this.rowId = rowId
    }

    fun getExternalPaymentMethod(): PosExternalPaymentMethod? {
        return externalPaymentMethod
    }

    fun setExternalPaymentMethod(externalPaymentMethod: PosExternalPaymentMethod?) {
        this.externalPaymentMethod = externalPaymentMethod
    }

}
