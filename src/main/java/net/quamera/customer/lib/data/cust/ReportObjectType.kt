/*
 * Lists the four kinds of object a Report can target, each with its own JSON string.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class ReportObjectType {
    @SerializedName("business")
    BUSINESS,
    @SerializedName("image")
    IMAGE,
    @SerializedName("review")
    REVIEW,
    @SerializedName("service_photo")
    SERVICE_PHOTO
}
