/*
 * Carries the simplified category list from the categories key, null by default rather than empty.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.CategorySimplified

data class CategoriesResponse(
	@SerializedName("categories")
	val categories: List<CategorySimplified>? = null
) : BaseResponse()
