package net.quamera.customer.features.booksyclub.impl.data

import net.quamera.customer.features.booksyclub.api.model.QuameraClubCurrentReward
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMe
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMilestoneBar
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMilestoneMarker
import net.quamera.customer.features.booksyclub.api.model.QuameraClubMilestoneMarkerStatus
import net.quamera.customer.features.booksyclub.api.model.QuameraClubNextReward
import net.quamera.customer.features.booksyclub.impl.data.model.ClubCurrentRewardDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubMeResponseDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubMilestoneBarDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubMilestoneMarkerDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubMilestoneStatusDto
import net.quamera.customer.features.booksyclub.impl.data.model.ClubNextRewardDto

/** Maps the `club/{user_id}/me` DTO to the host-facing domain model. */
internal fun ClubMeResponseDto.toDomain(): QuameraClubMe = QuameraClubMe(
    pointsBalance = pointsBalance,
    currentReward = currentReward?.toDomain(),
    nextReward = nextReward?.toDomain(),
    milestoneBar = milestoneBar?.toDomain(),
    tosUrl = tosUrl,
    faqUrl = faqUrl,
    feedbackSurveyUrl = feedbackSurveyUrl,
    isRewardRedemptionAvailable = isRewardRedemptionAvailable,
)

/**
 * pointsAfterRedeem is copied as sent, not derived from points.
 */
private fun ClubCurrentRewardDto.toDomain(): QuameraClubCurrentReward = QuameraClubCurrentReward(
    points = points,
    priceValue = priceValue,
    pointsAfterRedeem = pointsAfterRedeem,
)

/**
 * Same shape as the current reward, but it carries pointsLeftToEarn as sent by the server.
 */
private fun ClubNextRewardDto.toDomain(): QuameraClubNextReward = QuameraClubNextReward(
    points = points,
    priceValue = priceValue,
    pointsLeftToEarn = pointsLeftToEarn,
)

/**
 * Markers are mapped only when present, so a bar can reach the domain with either marker missing.
 */
private fun ClubMilestoneBarDto.toDomain(): QuameraClubMilestoneBar = QuameraClubMilestoneBar(
    fillValuePercent = fillValuePercent,
    redeemedText = redeemedText,
    monthlyCapText = monthlyCapText,
    currentMilestone = currentMilestone?.toDomain(),
    nextMilestone = nextMilestone?.toDomain(),
)

/**
 * status may be null; the nullable-receiver overload below handles that, so no null check is
 * needed here.
 */
private fun ClubMilestoneMarkerDto.toDomain(): QuameraClubMilestoneMarker = QuameraClubMilestoneMarker(
    xAxisPercent = xAxisPercent,
    status = status.toDomain(),
    topText = topText,
    bottomText = bottomText,
)

/**
 * The when covers the three DTO constants plus null, so adding a DTO constant stops this from
 * compiling until it is mapped here.
 */
private fun ClubMilestoneStatusDto?.toDomain(): QuameraClubMilestoneMarkerStatus? = when (this) {
    ClubMilestoneStatusDto.REDEEMABLE -> QuameraClubMilestoneMarkerStatus.REDEEMABLE
    ClubMilestoneStatusDto.REACHABLE -> QuameraClubMilestoneMarkerStatus.REACHABLE
    ClubMilestoneStatusDto.LOCKED -> QuameraClubMilestoneMarkerStatus.LOCKED
    null -> null // A missing status maps to no status.
}
