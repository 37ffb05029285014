/*
 * Describes a service-questions reply as read by Gson, adding a version and question list to
 * BaseResponse.
 */
package net.quamera.customer.booking.networking.response.servicequestions

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ServiceQuestion

/**
 * Both fields default to null, so a key missing from the JSON leaves that field null.
 */
data class ServiceQuestionsResponse(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("service_questions")
    val serviceQuestions: List<ServiceQuestion>? = null,
): BaseResponse()
