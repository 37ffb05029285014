/*
 * Renders the rows of the search hub's suggestion list. Treatment rows show a search icon beside a
 * title, and business rows show a 48dp thumbnail beside a title and address. Both pass through
 * SuggestionRow, which makes the whole row one tappable button with a per-kind gap between its
 * children, and through SuggestionTexts for single-line, ellipsized text. The thumbnail shows the
 * branded placeholder icon both when there is no image URL and while the image is loading.
 */
package net.quamera.customer.features.searchhub.impl.search.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

@Composable
internal fun TreatmentItem(
    params: SuggestionItemParams.Treatment,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SuggestionRow(onClick = onClick, spacing = 16.dp, modifier = modifier) {
    // The icon is decorative, so its null contentDescription leaves only the title for screen
    // readers to announce.
    Icon(
        painter = painterResource(id = R.drawable.control_search),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = QuameraTheme.colors.contentPrimary,
    )
    SuggestionTexts(title = params.title)
}

@Composable
internal fun BusinessItem(
    params: SuggestionItemParams.BusinessType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SuggestionRow(onClick = onClick, spacing = 12.dp, modifier = modifier) {
    SuggestionThumbnail(imageUrl = params.imageUrl)
    // The address is passed as the subtitle, which adds a second, smaller line under the title.
    SuggestionTexts(title = params.title, subtitle = params.address)
}

/**
 * clickable comes before the caller's modifier, so any padding the caller adds lies inside the
 * tappable area. The row then fills the width and is at least 48dp tall, which keeps the touch
 * target that high even for a one-line treatment row.
 */
@Composable
private fun SuggestionRow(
    onClick: () -> Unit,
    spacing: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Row(
    modifier = Modifier
        .clickable(role = Role.Button, onClick = onClick)
        .then(modifier)
        .fillMaxWidth()
        .sizeIn(minHeight = 48.dp),
    horizontalArrangement = Arrangement.spacedBy(spacing),
    verticalAlignment = Alignment.CenterVertically,
    content = { content() }
)

/**
 * The title is an AnnotatedString, so any spans the caller builds keep their styling. spacedBy
 * only adds space between children, so when subtitle is null there is a single Text and no
 * trailing 4dp gap.
 */
@Composable
private fun SuggestionTexts(title: AnnotatedString, subtitle: String? = null) = Column(
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = title,
        style = QuameraTheme.typography.paragraphL,
        color = QuameraTheme.colors.contentPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
    subtitle?.let {
        Text(
            it,
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The clip and background sit on the outer Box, so the loaded image, the loading placeholder and
 * the no-URL placeholder all appear on the same rounded 8dp tile.
 */
@Composable
private fun SuggestionThumbnail(
    imageUrl: String?,
) = Box(
    modifier = Modifier
        .size(48.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(QuameraTheme.colors.backgroundSecondary),
    contentAlignment = Alignment.Center,
) {
    if (imageUrl != null) {
        // Crop scales the image to cover the full 48dp square and cuts off the overflow, so images
        // of any aspect ratio fill the tile.
        ImageFromSource(
            source = ImageSource.Url(imageUrl),
            modifier = Modifier.fillMaxSize(),
            placeholder = { BusinessPlaceholder() },
            contentScale = ContentScale.Crop,
        )
    } else {
        // Without a URL no load is attempted, and the centered placeholder icon is shown on the
        // tile background.
        BusinessPlaceholder()
    }
}

/**
 * sectionHeading marks the label as a heading for accessibility services. Both paddings are
 * applied after the caller's modifier, so they sit inside any size or padding the caller sets.
 */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) = Text(
    text = text,
    style = QuameraTheme.typography.labelM,
    color = QuameraTheme.colors.contentSecondary,
    modifier = modifier
        .sectionHeading()
        .padding(bottom = 12.dp)
        .padding(horizontal = 16.dp),
)

/**
 * The same icon serves as the image-loading placeholder and as the no-URL fallback, which keeps
 * the two states looking alike.
 */
@Composable
internal fun BusinessPlaceholder() = Icon(
    painter = painterResource(id = R.drawable.brands_quamera_small),
    contentDescription = null,
    tint = QuameraTheme.colors.contentTertiary,
    modifier = Modifier.size(24.dp),
)

@Composable
private fun TreatmentItemPreview() = QuameraTheme {
    TreatmentItem(
        params = SuggestionItemParams.Treatment(
            id = 0,
            title = buildAnnotatedString { append(text = "Classic Haircut") },
        ),
        onClick = {},
    )
}

@Composable
private fun BusinessItemPreview() = QuameraTheme {
    // The preview passes a null imageUrl, so it shows the placeholder tile with the title and
    // address lines.
    BusinessItem(
        params = SuggestionItemParams.Business(
            id = 1,
            title = buildAnnotatedString { append(text = "Salon Sun") },
            imageUrl = null,
            address = "Krakow, PL",
        ),
        onClick = {},
    )
}
