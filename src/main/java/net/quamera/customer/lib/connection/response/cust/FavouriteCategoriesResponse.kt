/*
 * Carries favourite category ids from favorite_categories; the list defaults to null, not to an
 * empty list.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class FavouriteCategoriesResponse(
    @SerializedName("favorite_categories")
    val favoriteCategories: List<Int>? = null
) : BaseResponse()
