/*
 * Models the invitation banner's states and derives one from a waitlist response: a full banner
 * carrying the amount and click handlers, a dismissed state, or null when no banner applies.
 */
package net.quamera.customer.views.compose.booksyclub

import net.quamera.customer.lib.connection.response.cust.booksyclub.QuameraClubWaitlistResponse

sealed class QuameraClubInvitationBannerParams {
    data class Base(
        val amountOfMoney: String,
        val onClick: () -> Unit,
        val onDismissClick: (() -> Unit)? = null,
    ) : QuameraClubInvitationBannerParams()

    object Dismissed : QuameraClubInvitationBannerParams()

    companion object {
        fun create(
            waitlistResponse: QuameraClubWaitlistResponse,
            onClick: () -> Unit,
            isDismissable: Boolean = true,
            amountOfMoney: String = "100\u00A0zł",
            onDismissClick: (() -> Unit)? = null,
        ): QuameraClubInvitationBannerParams? = when {
            // Waitlist membership is checked first, so it yields null even when hasDismissed is
            // true.
            waitlistResponse.onWaitlist -> null
            // With isDismissable false, a past dismissal is ignored and Base is returned.
            isDismissable && waitlistResponse.hasDismissed -> Dismissed
            else -> Base(
                amountOfMoney = amountOfMoney,
                onClick = onClick,
                onDismissClick = onDismissClick,
            )
        }
    }
}
