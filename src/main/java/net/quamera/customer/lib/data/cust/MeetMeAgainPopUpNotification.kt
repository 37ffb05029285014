/*
 * Describes a meet-me-again pop-up payload that Gson fills from JSON keys; each field is nullable
 * and stays null when its key is missing.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.BaseResource
import net.quamera.customer.lib.data.cust.paymentlinks.Message

/**
 * Calls the base constructor with no argument, so id starts at 0 and is then filled from the JSON
 * id key into the inherited field.
 */
open class MeetMeAgainPopUpNotification(
    @SerializedName("resource")
    val resource: BaseResource? = null,

    @SerializedName("message")
    val message: Message? = null,

    @SerializedName("appointment_id")
    val appointmentId: Int? = null,

    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("service_variant")
    val serviceVariant: ServiceVariant? = null,

    @SerializedName("pattern_hash")
    val patternHash: String? = null
):BasePopUpNotification()
