/*
 * Describes one service in search results as read by Gson, with nested enums for the description
 * format and the combo type. Description, photos, variants and both type codes are nullable, while
 * the id defaults to 0.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Absent flags read as false; Gson yields null for an unknown description or combo type code.
 */
data class SearchServiceDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("description_type") val descriptionType: DescriptionType? = null,
    @SerializedName("combo_type") val comboType: ComboType? = null,
    @SerializedName("photos") val photos: List<SearchServicePhotoDto>? = null,
    @SerializedName("addons_available") val addonsAvailable: Boolean = false,
    @SerializedName("is_online_service") val isOnlineService: Boolean = false,
    @SerializedName("is_traveling_service") val isTravelingService: Boolean = false,
    @SerializedName("variants") val variants: List<SearchServiceVariantDto>? = null
) {
    /**
     * Maps the codes P and M; the same letter P means PARALLEL in ComboType, so each field must be
     * read through its own enum.
     */
    enum class DescriptionType {
        @SerializedName("P") PLAIN,
        @SerializedName("M") MARKDOWN,
    }

    enum class ComboType {
        @SerializedName("S") SEQUENCE,
        @SerializedName("P") PARALLEL,
    }
}
