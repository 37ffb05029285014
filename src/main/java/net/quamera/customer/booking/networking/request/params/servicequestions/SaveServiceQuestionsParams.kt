/*
 * Request body that saves service question answers together with a version string, with the list
 * written under service_questions.
 */
package net.quamera.customer.booking.networking.request.params.servicequestions

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.ServiceQuestion

data class SaveServiceQuestionsParams(
    @SerializedName("version")
    val version: String,
    @SerializedName("service_questions")
    val serviceQuestions: List<ServiceQuestion>,
) : Serializable
