/*
 * Gson model of the user's club summary: points balance, current and next reward, milestone bar
 * and help links. Missing fields take the declared defaults. Redemption availability defaults to
 * true, so a missing flag reads as available.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClubMeResponseDto(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("points_balance") val pointsBalance: Int = 0,
    @SerializedName("current_reward") val currentReward: ClubCurrentRewardDto? = null,
    @SerializedName("next_reward") val nextReward: ClubNextRewardDto? = null,
    @SerializedName("milestone_bar") val milestoneBar: ClubMilestoneBarDto? = null,
    @SerializedName("tos_url") val tosUrl: String? = null,
    @SerializedName("faq_url") val faqUrl: String? = null,
    @SerializedName("feedback_survey_url") val feedbackSurveyUrl: String? = null,
    @SerializedName("is_reward_redemption_available") val isRewardRedemptionAvailable: Boolean = true,
)
