/*
 * Renders one search-suggestion row whose leading visual and spacing depend on the kind of
 * `params.type`, followed by one or two lines of text. Service rows show a plain tinted search
 * icon. Location, business and category rows show a 48dp rounded square that loads an image URL
 * when one is given and otherwise shows a placeholder icon. The first text line is built from
 * `line1` and the search query, then passed through `parseBold`. A preview renders the row on
 * white for values from `SearchQueryItemPreviewProvider`.
 */
package net.quamera.customer.views.compose.explore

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold
import net.quamera.customer.basic.android.utils.text.TextUtils

@Composable
fun SearchQueryItem(
    params: SearchQueryItemParams,
    modifier: Modifier = Modifier,
) {
    val type = params.type

    // Service rows use a 16dp gap and no vertical padding, while the other kinds use 12dp for
    // both.
    val horizontalSpacing: Dp = if (type is SearchQueryItemParams.Type.Service) {
        16.dp
    } else {
        12.dp
    }
    val verticalPadding: Dp = if (type is SearchQueryItemParams.Type.Service) {
        0.dp
    } else {
        12.dp
    }

    // `clickable` comes first, so the click area spans the caller's modifier and the padding.
    // `minHeight` applies inside the padding, so a non-service row is at least 48 + 12 + 12 = 72dp
    // tall and a service row at least 48dp.
    Row(
        modifier = Modifier
            .clickable { params.onClick() }
            .then(modifier)
            .padding(vertical = verticalPadding)
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Business and Category pass their `imageUrl`, while Location passes none and so always
        // shows the pin icon.
        when (type) {
            is SearchQueryItemParams.Type.Service -> {
                Icon(
                    painter = painterResource(R.drawable.control_search),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
            is SearchQueryItemParams.Type.Location -> {
                SearchQuerySquare(R.drawable.control_pin_outlined)
            }
            is SearchQueryItemParams.Type.Business -> {
                SearchQuerySquare(R.drawable.brands_quamera_small, type.imageUrl)
            }
            is SearchQueryItemParams.Type.Category -> {
                SearchQuerySquare(R.drawable.misc_business_profile, type.imageUrl)
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The query and `line1` go through `getTextWithNotBoldSubstring`, and its result is
            // converted by `parseBold` before display. The text is cut to one ellipsized line.
            Text(
                text = TextUtils.getTextWithNotBoldSubstring(
                    type.line1,
                    params.searchQuery
                ).parseBold(),
                modifier = Modifier.testTag("search_query_item_line1"),
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.paragraphL
            )

            // The second line is only emitted when `line2` is non-null. An empty string still
            // emits a `Text` and keeps the 4dp spacing.
            type.line2?.let { line2 ->
                Text(
                    text = line2,
                    color = QuameraTheme.colors.contentSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QuameraTheme.typography.paragraphS
                )
            }
        }
    }
}

/**
 * Draws a 48dp square with 8dp rounded corners on the secondary background, holding either a
 * remote image or a 24dp tertiary-tinted icon.
 */
@Composable
private fun SearchQuerySquare(
    placeholderIcon: Int,
    imageUrl: String? = null,
) {
    // A single placeholder lambda serves both branches, so the fallback looks the same whether the
    // URL is absent or the image loader shows its placeholder.
    val placeholder: @Composable () -> Unit = {
        Icon(
            painter = painterResource(placeholderIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = QuameraTheme.colors.contentTertiary
        )
    }
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(QuameraTheme.colors.backgroundSecondary),
        contentAlignment = Alignment.Center
    ) {
        // Null and empty URLs both skip the image loader.
        if (!imageUrl.isNullOrEmpty()) {
            ImageFromSource(
                source = ImageSource.Url(imageUrl),
                placeholder = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        placeholder()
                    }
                }
            )
        } else {
            placeholder()
        }
    }
}

@Preview
@Composable
private fun SearchQueryItemPreview(
    @PreviewParameter(SearchQueryItemPreviewProvider::class) params: SearchQueryItemParams,
) {
    // The white background gives the row a visible surface in the preview.
    SearchQueryItem(params, Modifier.background(Color.White))
}
