/*
 * Holds a list of baskets from the JSON results array plus a separate total; total is read from
 * its own key, not derived from the list size.
 */
package net.quamera.customer.lib.connection.response.cust.pos.basket

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.basket.Basket

class BasketsResponse(
    @SerializedName("results")
    val baskets: List<Basket>? = null,
    @SerializedName("total")
    val total: Int = 0
) : BaseResponse()
