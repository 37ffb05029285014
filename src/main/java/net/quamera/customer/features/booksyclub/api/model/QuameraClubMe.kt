package net.quamera.customer.features.booksyclub.api.model

/** The user's current Quamera Club state. */
data class QuameraClubMe(
    /** The user's points balance. */
    val pointsBalance: Int,
    /** The reward redeemable right now; null when none is available. */
    val currentReward: QuameraClubCurrentReward?,
    /** The next reward; null when there is none. */
    val nextReward: QuameraClubNextReward?,
    /** The milestone bar; null when unavailable. */
    val milestoneBar: QuameraClubMilestoneBar?,
    /** URL of the club terms of service; null when not provided. */
    val tosUrl: String?,
    /** URL of the club FAQ; null when not provided. */
    val faqUrl: String?,
    /** URL of the feedback survey; null when not provided. */
    val feedbackSurveyUrl: String?,
    /** Whether the user can redeem rewards. */
    val isRewardRedemptionAvailable: Boolean,
)
