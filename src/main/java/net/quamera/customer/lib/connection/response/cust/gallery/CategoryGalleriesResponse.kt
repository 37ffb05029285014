/*
 * Holds the category's gallery businesses from the "galleries" key, which stays null when the
 * payload omits it.
 */
package net.quamera.customer.lib.connection.response.cust.gallery

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.GalleryBusinesses

class CategoryGalleriesResponse(
    @SerializedName("galleries")
    val galleries: List<GalleryBusinesses>? = null
) : BaseResponse()
