package net.quamera.customer.views.compose.booksyclub

import androidx.annotation.StringRes

/**
 * Preview-only state for the QuameraClub info enrollment banner preview.
 *
 * String resource ids are kept here instead of resolved text.
 */
internal data class QuameraClubInfoEnrollmentBannerPreviewState(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)
