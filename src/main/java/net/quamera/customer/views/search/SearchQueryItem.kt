/*
 * Draws one clickable row of a search suggestion list, with its layout and leading visual chosen
 * by the variant of params.type. Service rows show a bare search icon, while Location, Business
 * and Category rows show a 48dp rounded tile from SearchQuerySquare that holds a network image or
 * a placeholder icon. Beside it, a column shows line1, passed with the search query through
 * TextUtils.getTextWithNotBoldSubstring, and line2 when present. Tapping anywhere on the row calls
 * params.onClick, and a preview renders the row for every params supplied by
 * SearchQueryItemPreviewParams.
 */
package net.quamera.customer.views.search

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.customer.utils.TextUtils

@Composable
fun SearchQueryItem(
    params: SearchQueryItemParams,
    modifier: Modifier = Modifier.Companion
) {
    // Service rows use a 16dp gap between icon and text and other rows use 12dp; the gap only
    // appears when a leading visual is drawn.
    val logoPadding = when (params.type) {
        is SearchQueryItemParams.Type.Service -> 16.dp
        else -> 12.dp
    }
    // Padding comes before sizeIn, so the 48dp minimum applies inside it: a non-Service row is at
    // least 48 + 2 × 12 = 72dp tall, and a Service row at least 48dp.
    val lineTextPadding = when (params.type) {
        is SearchQueryItemParams.Type.Service -> 0.dp
        else -> 12.dp
    }

    // clickable is applied first, so the touch area and ripple cover the caller's modifier and the
    // vertical padding as well as the content.
    Row(
        modifier = Modifier
            .clickable { params.onClick() }
            .then(modifier)
            .padding(vertical = lineTextPadding)
            .fillMaxWidth()
            .sizeIn(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(logoPadding)
    ) {
        // Any type outside the four listed variants draws no leading visual, so the text starts at
        // the row's edge.
        when (params.type) {
            is SearchQueryItemParams.Type.Service -> {
                Icon(
                    painter = painterResource(R.drawable.control_search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
            is SearchQueryItemParams.Type.Location -> {
                SearchQuerySquare(placeholderIcon = R.drawable.control_pin_outlined)
            }
            is SearchQueryItemParams.Type.Business -> {
                SearchQuerySquare(
                    placeholderIcon = R.drawable.brands_quamera_small,
                    imageUrl = (params.type as SearchQueryItemParams.Type.Business).imageUrl
                )
            }
            is SearchQueryItemParams.Type.Category -> {
                SearchQuerySquare(
                    placeholderIcon = R.drawable.misc_business_profile,
                    imageUrl = (params.type as SearchQueryItemParams.Type.Category).imageUrl
                )
            }
            else -> {}
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // line1 is always shown and cut to one ellipsized line, so long names never wrap.
            Text(
                text = TextUtils.getTextWithNotBoldSubstring(
                    params.type.line1,
                    params.searchQuery
                ).toAnnotatedString(),
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.paragraphM.bold
            )

            // When line2 is null only line1 is drawn, and the row's vertical centering keeps that
            // single line in the middle of the row.
            params.type.line2?.let {
                Text(
                    text = it,
                    color = QuameraTheme.colors.contentSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = QuameraTheme.typography.paragraphM.regular
                )
            }
        }
    }
}

// Rounded square showing the image from imageUrl, or the placeholder icon when there is no url
@Composable
private fun SearchQuerySquare(
    placeholderIcon: Int,
    imageUrl: String? = null
) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(QuameraTheme.colors.backgroundSecondary),
        contentAlignment = Alignment.Center
    ) {
        // One lambda serves both the no-url case and NetworkImage's placeholder, so both show the
        // same icon and tint.
        val placeholder: @Composable () -> Unit = {
            Icon(
                painter = painterResource(placeholderIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = QuameraTheme.colors.contentSecondary
            )
        }
        // An empty url is treated like null, so the placeholder is drawn directly and NetworkImage
        // is never called.
        if (imageUrl.isNullOrEmpty()) {
            placeholder()
        } else {
            NetworkImage(
                url = imageUrl,
                placeholder = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        placeholder()
                    }
                }
            )
        }
    }
}

/**
 * Renders the row in light and dark themes for each params value given by the provider.
 */
@PreviewLightDark
@Composable
private fun SearchQueryItemPreview(
    @PreviewParameter(SearchQueryItemPreviewParams::class) params: SearchQueryItemParams
) {
    SearchQueryItem(
        params = params
    )
}
