/*
 * Supplies Compose previews with five sample parameter sets across four entry point kinds, each
 * given an empty callback.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview provider for QuameraClub entry point params.
 */
internal class QuameraClubEntryPointPreviewProvider : PreviewParameterProvider<QuameraClubEntryPointParams> {
    /**
     * Enrolled appears twice, once with the extra 300 argument and once without, so both forms get
     * previewed.
     */
    override val values: Sequence<QuameraClubEntryPointParams> = sequenceOf(
        QuameraClubEntryPointParams.Enrolled({}),
        QuameraClubEntryPointParams.Enrolled({}, 300),
        QuameraClubEntryPointParams.ConfirmEnrollment {},
        QuameraClubEntryPointParams.WaitlistFull {},
        QuameraClubEntryPointParams.ClubPaused {}
    )
}
