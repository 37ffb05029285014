/*
 * Generic page wrapper that holds the items of type T under data, plus the count, page and
 * per_page values.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The numeric fields fall back to 0 when their keys are absent, and data falls back to null.
 */
class PagedDataWrapperResponse<T : Serializable>(
    @SerializedName("data")
    val data: List<T>? = null,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("page")
    val page: Int = 0,

    @SerializedName("per_page")
    val perPage: Int = 0

) : BaseResponse()
