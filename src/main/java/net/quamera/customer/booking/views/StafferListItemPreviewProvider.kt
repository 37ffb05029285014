package net.quamera.customer.booking.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver

/**
 * Each value is a composable lambda rather than ready params, because building the resources
 * resolver reads LocalContext.current, which only works during composition.
 */
internal class StafferListItemPreviewProvider : PreviewParameterProvider<@Composable () -> StafferListItemParams> {
	override val values: Sequence<@Composable () -> StafferListItemParams> = sequenceOf(
		@Composable {
			// The two no-preference entries cover the selected and unselected states. The three
			// staffer entries cover Available, AvailableFrom and Unavailable, one each.
			StafferListItemParams.createForNoPreference(
				isSelected = true,
				onNoPreferenceChooseButtonClick = {},
				resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
			)
		},
		@Composable {
			StafferListItemParams.createForNoPreference(
				isSelected = false,
				onNoPreferenceChooseButtonClick = {},
				resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
			)
		},
		@Composable {
			StafferListItemParams.createForStaffer(
				id = 1,
				name = "Jane Doe",
				position = "Senior Stylist",
				imageUrl = null,
				availability = StafferAvailability.Available,
				isSelected = true,
				onChooseButtonClick = {},
			)
		},
		@Composable {
			StafferListItemParams.createForStaffer(
				id = 2,
				name = "John Smith",
				position = "Stylist",
				imageUrl = null,
				availability = StafferAvailability.AvailableFrom("15:00 PM"),
				isSelected = false,
				onChooseButtonClick = {},
			)
		},
		@Composable {
			StafferListItemParams.createForStaffer(
				id = 3,
				name = "Alex Ray",
				position = "Junior Stylist",
				imageUrl = null,
				availability = StafferAvailability.Unavailable,
				isSelected = false,
				onChooseButtonClick = {},
			)
		},
	)
}
