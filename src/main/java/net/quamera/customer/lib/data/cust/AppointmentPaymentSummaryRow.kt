/*
 * Holds one Gson-mapped, Serializable payment summary row: label text, an optional numeric value
 * and a key.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentPaymentSummaryRow(
	@SerializedName("label")
	val label: String? = null,
	@SerializedName("value")
	val value: Double? = null,
	@SerializedName("key")
	val key: String? = null,
): Serializable {

	/**
	 * Known key strings to compare against the key field.
	 */
	companion object {
		const val KEY_PAY_NOW = "pay_now"
		const val KEY_PAY_LATER = "pay_later"
		const val KEY_GIFT_CARD = "gift_card"
	}

}
