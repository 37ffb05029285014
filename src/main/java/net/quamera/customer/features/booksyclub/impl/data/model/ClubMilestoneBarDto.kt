/*
 * Gson model of the milestone progress bar: a fill percentage, two optional captions, and markers
 * for the current and next milestones.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson leaves keys missing
 * from the JSON at these values.
 */
data class ClubMilestoneBarDto(
    @SerializedName("fill_value_percent") val fillValuePercent: Int = 0,
    @SerializedName("redeemed_text") val redeemedText: String? = null,
    @SerializedName("monthly_cap_text") val monthlyCapText: String? = null,
    @SerializedName("current_milestone") val currentMilestone: ClubMilestoneMarkerDto? = null,
    @SerializedName("next_milestone") val nextMilestone: ClubMilestoneMarkerDto? = null,
)
