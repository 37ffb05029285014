/*
 * Holds the customer's recurring status, read from the customer_info object of the agreements
 * response; each field stays null when its key is absent.
 */
package net.quamera.customer.booking.networking.response.bci

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecurringCustomerInfo(

    @SerializedName(value = "recurring")
    val recurring: Boolean? = null,

    @SerializedName(value = "ask_for_consent")
    val askForConsent: Boolean? = null,

    @SerializedName(value = "appointments_number")
    val appointmentsNumber: Int? = null,

) : Serializable
