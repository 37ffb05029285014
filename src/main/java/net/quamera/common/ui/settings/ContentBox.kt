/*
 * Renders a deprecated settings card with an 8dp rounded background and border, an optional top
 * slot, and a row beneath it. The row holds an optional header icon, a weighted text column, and a
 * trailing chevron that appears only when there are no listing items. The whole card becomes
 * clickable when params supplies onClick. The private helper draws the title, description and
 * listing options, and the preview shows the card with and without a top image.
 */
package net.quamera.common.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Use [SettingsContentBox] instead
 */
@Deprecated(message = "Use SettingsContentBox instead")
@Composable
public fun ContentBox(
    params: ContentBoxParams,
    modifier: Modifier = Modifier,
    topContent: @Composable (() -> Unit)? = null
) {
    // When topContent sits above the row, the top padding drops from 16dp to 12dp, so the header
    // and icon start closer to the slot.
    val paddingValuesTop = if (topContent != null) 12.dp else 16.dp
    // A null list and an empty list count the same here. This one flag decides the icon's end
    // padding (12dp when empty, 8dp otherwise) and whether the chevron is drawn.
    val isListingItemsEmpty = params.listingItems.isNullOrEmpty()
    // The clip comes before clickable so the press ripple stays inside the rounded corners.
    // Without onClick, the card gets no click handling at all.
    val onClickModifier =
        if (params.onClick != null) Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The safe call reads onClick again at tap time rather than reusing the value
                // checked when the modifier was built.
                params.onClick?.invoke()
            }
        else Modifier
    val backgroundModifier = Modifier
        .background(QuameraTheme.colors.backgroundPrimary, RoundedCornerShape(8.dp))
        .border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(8.dp))
    // The caller's modifier is applied first, so any padding it adds lies outside the drawn
    // background, border and clickable area.
    Column(
        Modifier
            .then(modifier)
            .then(backgroundModifier)
            .then(onClickModifier)
    ) {
        topContent?.let { it() }
        // The horizontal 16dp inset applies only to this row, so topContent spans the card's full
        // width.
        Row(Modifier.padding(horizontal = 16.dp)) {
            params.headerIconId?.let { headerIconId ->
                Icon(
                    modifier = Modifier
                        .padding(
                            top = paddingValuesTop,
                            end = if (isListingItemsEmpty) 12.dp else 8.dp
                        )
                        .size(24.dp),
                    painter = painterResource(id = headerIconId),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentPrimary
                )
            }

            // weight(1f) gives the text column all remaining width, which pins the chevron to the
            // end edge.
            HeaderWithDescriptionAndListing(
                headerTitle = params.headerTitle,
                description = params.description,
                modifier = Modifier.weight(1f).padding(top = paddingValuesTop),
                listingItems = params.listingItems
            )

            // The chevron appears only when there is no listing to show. For example, a null
            // listingItems gives an 8dp gap before the chevron.
            if (isListingItemsEmpty) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .testTag("content_box_chevron"),
                    painter = painterResource(id = R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
    }
}

@Composable
private fun HeaderWithDescriptionAndListing(
    headerTitle: String,
    description: String,
    modifier: Modifier,
    listingItems: List<ListingBasicOptionParams>?
) {
    // The 16dp bottom padding closes the card in every case, whether it ends with the description
    // or with listing options.
    Column(modifier.padding(bottom = 16.dp)) {
        Text(
            text = headerTitle,
            style = QuameraTheme.typography.headingXS,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .testTag("content_box_header")
        )
        Text(
            text = description,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            modifier = Modifier.testTag("content_box_text")
        )
        // The 4dp spacer is added only when at least one option follows the description.
        if (listingItems.isNullOrEmpty().not()) {
            Spacer(modifier = Modifier.height(4.dp))
        }
        // A null list draws nothing, and each option is drawn in list order.
        listingItems?.forEach {
            ListingBasicOption(params = it)
        }
    }
}

@Preview
@Suppress("UnusedPrivateMember")
@Composable
private fun ContentBoxPreview(
    @PreviewParameter(provider = ContentBoxParamsProvider::class) params: ContentBoxParams
) {
    Column {
        // The first card shows the params alone. The second adds a banner in topContent so both
        // paddings can be compared.
        ContentBox(params = params)

        Spacer(modifier = Modifier.height(24.dp))

        ContentBox(
            params = params,
            topContent = {
                Image(
                    painter = painterResource(id = R.drawable.example_promotion_banner),
                    contentDescription = null
                )
            }
        )
    }
}
