/*
 * Supplies sample card states to Compose previews. It builds one base VisitedFavoritesParams with
 * fixed text and an empty image URL, then makes copies that each change one or two display
 * options.
 */
package net.quamera.customer.views.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.views.VisitedFavoritesProviderParams
import net.quamera.customer.views.compose.ReviewsParams

/**
 * Each value becomes its own preview: the base card, full width, heart hidden, no provider
 * section, both of those removed, and a provider section with the book-again button set to
 * ClickableItem.Hide.
 */
internal class VisitedFavoritesProvider : PreviewParameterProvider<VisitedFavoritesParams> {
	/**
	 * All callbacks are no-op lambdas. Every variant copies this value, so editing it changes all
	 * the previews.
	 */
	val params = VisitedFavoritesParams(
		heartVisible = true,
		businessName = "Sample Beauty Studio",
		businessAddress = "2 km • Example Street 1, 00-000, Sample City",
		imageUrl = "",
		reviewsParams = ReviewsParams(
			score = "4.8",
			reviews = "99 reviews"
		),
		visitedFavoritesProviderParams = VisitedFavoritesProviderParams(
			"Haircut + Blowdry",
			"with Sam Rivers",
			ClickableItem.Show {},
			{},
		),
		isDarkDesign = true,
		onCardClick = {}
	)

	// Preview variants derived from the base params
	override val values: Sequence<VisitedFavoritesParams> = sequenceOf(
		params,
		params.copy(fullWidth = true),
		params.copy(heartVisible = false),
		params.copy(visitedFavoritesProviderParams = null),
		params.copy(heartVisible = false, visitedFavoritesProviderParams = null),
		params.copy(
			visitedFavoritesProviderParams = params.visitedFavoritesProviderParams?.copy(
				bookAgainButton = ClickableItem.Hide,
			),
		),
	)
}
