/*
 * Supplies five sample staffer list item configurations for Compose previews, each built inside a
 * composable lambda so it can read the preview's context; the first two show the no-preference
 * entry selected and unselected, and the last three show single staffers in each availability
 * state.
 */
package net.quamera.customer.booking.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver

internal class StafferListItemPreviewProvider : PreviewParameterProvider<@Composable () -> StafferListItemParams> {
	/**
	 * Values are lambdas rather than ready-built params because LocalContext.current can only be
	 * read during composition, which happens when the preview invokes each lambda.
	 */
	override val values: Sequence<@Composable () -> StafferListItemParams> = sequenceOf(
		@Composable {
			StafferListItemParams.createForNoPreference(
				isSelected = true,
				onClick = {},
				resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
			)
		},
		@Composable {
			StafferListItemParams.createForNoPreference(
				isSelected = false,
				onClick = {},
				resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
			)
		},
		@Composable {
			// Staffer entries take no resources resolver, unlike the no-preference entries above.
			StafferListItemParams.createForStaffer(
				stafferId = 1,
				stafferName = "Jane Doe",
				stafferRole = "Senior Stylist",
				stafferAvatarUrl = null,
				availability = StafferAvailability.Available,
				isSelected = true,
				onClick = {},
			)
		},
		@Composable {
			StafferListItemParams.createForStaffer(
				stafferId = 2,
				stafferName = "John Smith",
				stafferRole = "Stylist",
				stafferAvatarUrl = null,
				availability = StafferAvailability.AvailableFrom("15:00 PM"),
				isSelected = false,
				onClick = {},
			)
		},
		@Composable {
			StafferListItemParams.createForStaffer(
				stafferId = 3,
				stafferName = "Alex Ray",
				stafferRole = "Junior Stylist",
				stafferAvatarUrl = null,
				availability = StafferAvailability.Unavailable,
				isSelected = false,
				onClick = {},
			)
		},
	)
}
