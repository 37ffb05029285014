/*
 * Supplies a do-nothing handler that takes a QuameraClubActionCardParams and ignores it, fitting
 * any `(QuameraClubActionCardParams) -> Unit` slot.
 */
package net.quamera.customer.activities.booksyclub

import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams

internal object PreviewActionCard141 : (QuameraClubActionCardParams) -> Unit {
    override fun invoke(params: QuameraClubActionCardParams) {}
}
