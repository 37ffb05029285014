/*
 * Feeds Compose previews three sample parameter sets for a visited-favorite item: a base one, the
 * same with the book-again button hidden, and one with long service and staffer text.
 */
package net.quamera.customer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.utils.ClickableItem

internal class VisitedFavoritesProviderPreviewProvider : PreviewParameterProvider<VisitedFavoritesProviderParams> {

    /**
     * Base sample; the later entries copy it and change only the named fields.
     */
    val params = VisitedFavoritesProviderParams(
        serviceName = "Haircut + Blowdry",
        staffer = "with Jamie Rowe",
        bookAgainButton = ClickableItem.Show {},
        onClick = {},
    )

    override val values: Sequence<VisitedFavoritesProviderParams> = sequenceOf(
        params,
        params.copy(bookAgainButton = ClickableItem.Hide),
        params.copy(
            serviceName = "Haircut + Blowdry very long service name",
            staffer = "with Jamie Rowe very long staffer",
        ),
    )
}
