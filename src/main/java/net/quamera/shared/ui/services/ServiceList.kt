/*
 * Renders the services list: each ServiceItemParams becomes one lazy row, either a category title
 * or a service row with its name, prices, duration, optional book button, labels, badges, combo
 * names, description and photo thumbnails, closed by a divider. Scrolling is driven through the
 * caller's LazyListState.
 */
package net.quamera.shared.ui.services

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * Shows the category headers and services of [params], one row per item, so row indexes match the
 * item indexes that scroll positions are worked out from. An empty list shows no rows.
 */
@Composable
fun ServiceList(
    params: ServiceListParams,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // Empty, like an Items with no entries, gives no rows.
    val items = (params as? ServiceListParams.Items)?.items.orEmpty()
    LazyColumn(state = listState, modifier = modifier.fillMaxWidth()) {
        // Rows carry no keys, so Compose tells them apart by position; the divider emitted by
        // ServiceRow sits inside the same lazy item, so row and item counts stay equal.
        items(items) { item ->
            when (item) {
                is ServiceCategoryParams -> Text(
                    text = item.name,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
                )

                is ServiceParams -> ServiceRow(item)
            }
        }
    }
}

@Composable
private fun ServiceRow(params: ServiceParams) {
    // clickable is added only when onClick is set, and before padding so the padded area is
    // tappable too; variants are indented 32 dp against 16 dp for plain services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .let { modifier -> params.onClick?.let { modifier.clickable(onClick = it) } ?: modifier }
            .padding(horizontal = if (params.isVariant) 32.dp else 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // weight(1f) lets the text column take the width the book button leaves; the button shows
        // only for BookButtonState.Show, not for Hide or null.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = params.name, style = MaterialTheme.typography.bodyLarge)
                // spacedBy puts gaps only between the texts shown, so with price "40",
                // discountedPrice "50" and no duration the row reads 40 followed by a
                // struck-through 50.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    params.price?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                    params.discountedPrice?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.bodyMedium,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                    params.duration?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            (params.bookButtonState as? BookButtonState.Show)?.let { button ->
                Button(onClick = button.onClick) { Text(text = button.text) }
            }
        }
        params.lowestPriceLabel?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        if (params.badges.isNotEmpty()) {
            // Badges are joined with a bullet, so "New" and "Popular" give "New • Popular".
            Text(text = params.badges.joinToString(" \u2022 ") { it.label }, style = MaterialTheme.typography.labelMedium)
        }
        if (params.comboNames.isNotEmpty()) {
            Text(text = params.comboNames.joinToString(", "), style = MaterialTheme.typography.bodySmall)
        }
        params.description?.let { Text(text = it, style = MaterialTheme.typography.bodySmall, maxLines = 3) }
        // The photo row appears only with at least one URL; three URLs and a remainingCount of 5
        // give three 64 dp cropped thumbnails followed by "+5".
        params.photos?.takeIf { it.urls.isNotEmpty() }?.let { photos ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                photos.urls.forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
                    )
                }
                photos.remainingCount?.let { Text(text = "+$it", style = MaterialTheme.typography.labelMedium) }
            }
        }
    }
    HorizontalDivider()
}
