/*
 * Describes a response that Gson fills from JSON, carrying an id, inspiration and current photo
 * lists, and a recommended treatment.
 */
package net.quamera.customer.lib.connection.response.cust.inspirationphoto

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedServiceCatalog

/**
 * Every field defaults to null, so any missing key stays null; equality and copy as a data class
 * cover all four fields.
 */
data class AppointmentRecommendationsFromInspoPhotosResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("inspo_photos")
    val inspoPhotos: List<String>? = null,
    @SerializedName("current_photos")
    val currentPhotos: List<String>? = null,
    @SerializedName("recommended_treatment")
    val recommendedTreatment: InspirationPhotoRecommendedServiceCatalog? = null
) : BaseResponse()
