/*
 * Supplies Compose previews with six sample staffer list item states: two no-preference rows and
 * four staffer rows covering selection, availability and rating variants. Each sample is a
 * composable lambda rather than a ready value, so parameters that need the composition, such as
 * the context for the resources resolver, are built only when the preview renders.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.booking.networking.response.business.Staffer

internal class StafferListItemPreviewProvider : PreviewParameterProvider<@Composable () -> StafferListItemParams> {
    /**
     * Typed as composable lambdas because LocalContext.current may only be read during
     * composition, and a plain StafferListItemParams built when the class is created could not
     * reach the context.
     */
    override val values: Sequence<@Composable () -> StafferListItemParams> = sequenceOf<@Composable () -> StafferListItemParams>(
        // No preference - no info
        {
            // The two no-preference samples differ only in isSelected, and each builds its own
            // resolver from the preview's context.
            StafferListItemParams.createForNoPreference(
                isSelected = true,
                onClick = {},
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            )
        },
        {
            StafferListItemParams.createForNoPreference(
                isSelected = false,
                onClick = {},
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current)
            )
        },
        // Staffer is available
        {
            // Passes no rating, so this sample shows whatever the factory uses by default.
            StafferListItemParams.createForStaffer(
                staffer = Staffer(1, "Jane Doe"),
                isSelected = true,
                availability = StafferAvailabilityParams.Available("Available"),
                onClick = {}
            )
        },
        // Staffer is available from and rated
        {
            StafferListItemParams.createForStaffer(
                staffer = Staffer(2, "John Smith"),
                isSelected = false,
                availability = StafferAvailabilityParams.AvailableFrom("Available from 15:00 PM"),
                rating = StafferRating.Rated("3.2"),
                onClick = {}
            )
        },
        {
            // Same staffer as the previous sample, but selected and with a different score, so the
            // two states can be compared side by side.
            StafferListItemParams.createForStaffer(
                staffer = Staffer(2, "John Smith"),
                isSelected = true,
                availability = StafferAvailabilityParams.AvailableFrom("Available from 15:00 PM"),
                rating = StafferRating.Rated("4.8"),
                onClick = {}
            )
        },
        // Staffer is unavailable, not rated
        {
            StafferListItemParams.createForStaffer(
                staffer = Staffer(3, "Alex Ray"),
                isSelected = false,
                availability = StafferAvailabilityParams.Unavailable("Unavailable"),
                rating = StafferRating.Unrated,
                onClick = {}
            )
        },
    )
}
