/*
 * Gives banner previews two states, waitlist full and club paused, each as a title and description
 * string resource id.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.annotation.StringRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.sequenceOf

import net.quamera.customer.R

/**
 * Holds resource ids rather than text, so the strings are resolved while the preview is composed.
 */
internal data class QuameraClubInfoEnrollmentBannerPreviewState(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)

internal class QuameraClubInfoEnrollmentBannerPreviewProvider :
    PreviewParameterProvider<QuameraClubInfoEnrollmentBannerPreviewState> {

    /**
     * Each entry yields one preview of the banner.
     */
    override val values = sequenceOf(
        QuameraClubInfoEnrollmentBannerPreviewState(
            titleRes = R.string.quamera_club_waitlist_full_title,
            descriptionRes = R.string.quamera_club_waitlist_full_description,
        ),
        QuameraClubInfoEnrollmentBannerPreviewState(
            titleRes = R.string.quamera_club_club_paused_title,
            descriptionRes = R.string.quamera_club_club_paused_description,
        ),
    )
}
