/*
 * Carries the favourite category ids for Gson as a nullable list that defaults to null.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FavouriteCategories(
    @SerializedName("category_ids")
    val categoryIds: List<Int>? = null,
): Serializable
