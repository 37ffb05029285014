/*
 * Describes a recurring customer: whether they are recurring, whether consent must be asked, and
 * their appointment count, each left null when missing.
 */
package net.quamera.customer.lib.connection.response.cust.bci

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RecurringCustomerInfo(
    @SerializedName("recurring")
    val recurring: Boolean? = null,
    @SerializedName("ask_for_consent")
    val askForConsent: Boolean? = null,
    @SerializedName("appointments_number")
    val appointmentsNumber: Int? = null,
) : Serializable
