/*
 * Describes the four states the club entry point can show, each holding the callbacks its layout
 * invokes.
 */
package net.quamera.customer.views.compose.booksyclub

/**
 * Sealed, so the `when` in QuameraClubEntryPoint must cover every variant.
 */
sealed interface QuameraClubEntryPointParams {
    /**
     * newProviderBonusPoints defaults to null, so callers with no bonus can omit it.
     */
    data class Enrolled(
        val onClick: () -> Unit,
        val newProviderBonusPoints: Int? = null,
    ) : QuameraClubEntryPointParams

    data class ConfirmEnrollment(
        val onConfirmClick: () -> Unit,
    ) : QuameraClubEntryPointParams

    data class ClubPaused(val onDismissClick: () -> Unit) :
        QuameraClubEntryPointParams

    data class WaitlistFull(val onDismissClick: () -> Unit) :
        QuameraClubEntryPointParams
}
