/*
 * Supplies Compose previews with four ContentBoxParams, each copied from one base value: plain,
 * with an icon, with five listing rows, and with both.
 */
package net.quamera.common.ui.settings

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.R
import net.quamera.common.ui.listings.ListingBasicOptionParams

class ContentBoxParamsProvider: PreviewParameterProvider<ContentBoxParams> {

    /**
     * Every preview case copies this base value. Its onClick is non-null but does nothing, and its
     * icon and listing stay null.
     */
    private val basicParams = ContentBoxParams(
        headerTitle = "Header",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Arcu turpis, " +
                "consequa consectetur adipiscing",
        onClick = { },
    )

    /**
     * Five rows, each with a no-op click, shared by the two cases that include a listing.
     */
    private val listingItems = listOf(
        ListingBasicOptionParams(text = "Listing#1", onClick = { }),
        ListingBasicOptionParams(text = "Listing#2", onClick = { }),
        ListingBasicOptionParams(text = "Listing#3", onClick = { }),
        ListingBasicOptionParams(text = "Listing#4", onClick = { }),
        ListingBasicOptionParams(text = "Listing#5", onClick = { }),
    )

    /**
     * The sequence order sets the preview order. Each copy changes only the fields it names, so
     * every case keeps basicParams' title, description and onClick.
     */
    override val values: Sequence<ContentBoxParams> = sequenceOf(
        basicParams,
        basicParams.copy(headerIconId = R.drawable.payments_card),
        basicParams.copy(listingItems = listingItems),
        basicParams.copy(
            headerIconId = R.drawable.payments_card,
            listingItems = listingItems,
        ),
    )
}
