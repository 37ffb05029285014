/*
 * Request body for the recurring-answer PUT; Gson writes each flag under its snake_case key.
 */
package net.quamera.customer.booking.networking.request.params.bci

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three flags default to null, so a caller can set only those it answers.
 */
data class RecurringAnswerParameters(

    @SerializedName(value = "recurring")
    val recurring: Boolean? = null,

    @SerializedName(value = "web_communication_agreement")
    val webCommunicationAgreement: Boolean? = null,

    @SerializedName(value = "ask_for_consent")
    val askForConsent: Boolean? = null,

) : Serializable
