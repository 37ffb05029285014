/*
 * Gson model for a list of service photos and their total, read from photos_count.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ServicePhoto

/**
 * Every parameter has a default, so absent keys leave photos null and photosCount at 0.
 */
data class ServicePhotosResponse(

    @SerializedName("photos")
    val photos: List<ServicePhoto>? = null,

    @SerializedName("photos_count")
    val photosCount: Int = 0

) : BaseResponse()
