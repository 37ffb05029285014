/*
 * Gson model for bookmarked businesses and their total count.
 */
package net.quamera.customer.lib.connection.response.cust.bookmarks

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Business

/**
 * This is a plain class rather than a data class, so it has no generated equals, hashCode or copy.
 */
class BookmarksResponse(

    @SerializedName("businesses")
    val businesses: List<Business>? = null,

    @SerializedName("businesses_count")
    val businessesCount: Int = 0

) : BaseResponse()
