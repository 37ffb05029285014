/*
 * Holds the Gson-mapped treatments response, a nullable list of TreatmentDto that stays null
 * without a "treatments" key.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal data class TreatmentsResponseDto(
    @SerializedName("treatments")
    val treatments: List<TreatmentDto>? = null,
)
