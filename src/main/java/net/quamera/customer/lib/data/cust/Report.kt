/*
 * Describes a content report for Gson: what kind of object is reported, its id, the reason, and
 * the reporter's details, with several Kotlin names that differ from their JSON keys.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * type maps to object_type and id maps to reported_object_id; id defaults to 0 and every other
 * field defaults to null.
 */
data class Report(
        @SerializedName("object_type")
        val type: ReportObjectType? = null,
        @SerializedName("reported_object_id")
        val id: Int = 0,
        @SerializedName("reason")
        val reason: ReportReason? = null,
        @SerializedName("additional_info")
        val additionalInfo: String? = null,
        @SerializedName("is_trusted_flagger")
        val isTrustedFlagger: Boolean? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("second_name")
        val secondName: String? = null,
        @SerializedName("entity_name")
        val entityName: String? = null,
        @SerializedName("email")
        val email: String? = null
) : Serializable
