/*
 * Holds the treatments returned for recommendation, read from the treatments JSON key.
 */
package net.quamera.customer.lib.connection.response.cust.explore

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.Treatment

/**
 * As a plain class it gets no generated equals, hashCode or copy; treatments defaults to null.
 */
class RecommendedTreatmentsResponse(
        @SerializedName("treatments") val treatments: List<Treatment>? = null) : BaseResponse()
