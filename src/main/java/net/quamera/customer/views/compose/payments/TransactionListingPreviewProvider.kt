/*
 * Supplies Compose preview samples of TransactionListingParams: a plain cash row with no badge or
 * status, and a copy of it that adds a large basic badge and a status.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

internal class TransactionListingPreviewProvider : PreviewParameterProvider<TransactionListingParams> {

    /**
     * Date and total are fixed sample text rather than values formatted by create, and onClick
     * does nothing.
     */
    val baseParams = TransactionListingParams(
        iconParams = IconParams(
            iconId = R.drawable.payments_cash,
            iconTint = QuameraColor.ContentSecondary
        ),
        date = "23 mar 2025",
        total = "60$",
        service = "Haircut",
        badgeParams = null,
        onClick = {}
    )

    /**
     * The second entry is built from baseParams with copy, so a change to the base shows up in
     * both previews.
     */
    override val values: Sequence<TransactionListingParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            badgeParams = BadgeParams(
                text = "Mobile Payment",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large()
            ),
            status = "Paid"
        )
    )
}
