/*
 * Gson-mapped notification of a message, button labels and transaction id, with a null-tolerant
 * completeness check.
 */
package net.quamera.customer.lib.data.cust.paymentlinks

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero

class PrepaymentNotification(
    @SerializedName("message") val message: Message? = null,
    @SerializedName("buttons") val buttons: PrepaymentButtons? = null,
    @SerializedName("transaction_id") val transactionId: Int? = null
) : Serializable {
    companion object {
        /**
         * Declared on the nullable type, so a null notification returns false instead of throwing.
         */
        fun PrepaymentNotification?.isValid(): Boolean {
            // Subheader and paragraph are left unchecked.
            return this != null
                    && transactionId.isMoreThanZero()
                    && StringUtils.areAllNotNullOrEmpty(
                message?.header,
                buttons?.confirmButtonText,
                buttons?.cancelButtonText
            )
        }
    }
}
