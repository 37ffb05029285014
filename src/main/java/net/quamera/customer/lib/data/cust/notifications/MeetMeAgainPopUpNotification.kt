/*
 * Pop-up notification whose fields link an appointment id to its business, resource and service
 * variant, with a NotificationMessage holding header and paragraph text and a pattern hash string.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.ServiceVariant

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
open class MeetMeAgainPopUpNotification(
    @SerializedName("resource")
    val resource: Resource? = null,

    @SerializedName("message")
    val message: NotificationMessage? = null,

    @SerializedName("appointment_id")
    val appointmentId: Int? = null,

    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("service_variant")
    val serviceVariant: ServiceVariant? = null,

    @SerializedName("pattern_hash")
    val patternHash: String? = null
) : BasePopUpNotification()
