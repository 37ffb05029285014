/*
 * Supplies four preview variants of a staffer list item for Compose tooling. Two cover the
 * no-preference option with the boolean flag set true and false. The other two cover a concrete
 * staffer, one rated and one unrated.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.booking.networking.response.business.Staffer

internal class VerticalStafferListItemPreviewProvider :
    PreviewParameterProvider<@Composable () -> StafferListItemParams> {
    /**
     * Each entry is a composable lambda rather than a ready value, because remember and
     * LocalContext.current only work during composition.
     */
    override val values = sequenceOf<@Composable () -> StafferListItemParams>(
        {
            StafferListItemParams.createForNoPreference(
                true,
                onClick = remember { {} },
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
            )
        },
        {
            StafferListItemParams.createForNoPreference(
                false,
                onClick = remember { {} },
                resourcesResolver = BasicRealResourcesResolver(LocalContext.current),
            )
        },
        {
            // Rated carries the score as a string, so the item gets it already formatted.
            StafferListItemParams.createForStaffer(
                Staffer(1, "Jane Smith"),
                true,
                rating = StafferRating.Rated("4.8"),
                onClick = remember { {} },
            )
        },
        {
            StafferListItemParams.createForStaffer(
                Staffer(2, "John Doe"),
                false,
                rating = StafferRating.Unrated,
                onClick = remember { {} },
            )
        },
    )
}
