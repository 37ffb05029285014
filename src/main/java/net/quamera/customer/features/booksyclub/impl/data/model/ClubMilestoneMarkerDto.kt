/*
 * Gson model of one milestone marker, placed along the bar by a horizontal percentage, with a
 * status and optional top and bottom captions.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubMilestoneMarkerDto(
    @SerializedName("x_axis_percent") val xAxisPercent: Int = 0,
    @SerializedName("status") val status: ClubMilestoneStatusDto? = null,
    @SerializedName("top_text") val topText: String? = null,
    @SerializedName("bottom_text") val bottomText: String? = null,
)
