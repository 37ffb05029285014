/*
 * Holds a single medical data consent flag, serialized by Gson as medical_data_consent.
 */
package net.quamera.customer.lib.data.cust.medicalagreements

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MedicalAgreementsParams(
    @SerializedName("medical_data_consent")
    val medicalDataConsent: Boolean
) : Serializable
