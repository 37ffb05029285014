/*
 * Draws a full-width row of equally wide category tiles, each an image under a dark overlay with
 * the category name centred on top. Tapping a tile reports its category id through onTileClick.
 * Rows with fewer tiles than ColumnCount get weighted spacers, so a lone tile keeps the same width
 * it would have in a full row. Screen readers get the name once, from the clickable tile rather
 * than from its visible text.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/**
 * The slot count short rows are padded up to. Longer lists get no spacers and simply share the
 * width equally.
 */
private const val ColumnCount = 2

/** Rivi kategoriatiiliä, joista jokainen vie saman leveyden. */
@Composable
fun CategoryTileRow(
    tiles: ImmutableList<CategoryTileParams>,
    onTileClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Every tile gets weight 1, so its width is (row width − 16dp × (slots − 1)) / slots. For
        // example, a 360dp row with two slots gives (360 − 16) / 2 = 172dp per tile.
        tiles.forEach { params ->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // The callback receives the tile's categoryId, not its position in the list.
                CategoryTile(params = params, onClick = { onTileClick(params.categoryId) })
            }
        }
        // Täytä vaillinaiset rivit niin sarakeleveys pysyy tasaisena.
        repeat((ColumnCount - tiles.size).coerceAtLeast(0)) {
            // With one tile, one spacer is added, and spacedBy also puts a 16dp gap before it. The
            // tile is then exactly as wide as in a two-tile row.
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
private fun CategoryTile(
    params: CategoryTileParams,
    onClick: () -> Unit,
) {
    // The clip comes before clickable, so the press indication stays inside the rounded corners.
    // The height follows the width at 16:9, so a 172dp-wide tile is about 96.75dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .aspectRatio(16f / 9f)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = false) {
                // The description sits on the clickable node, while the Text below hides itself
                // from accessibility so the name is not announced twice.
                contentDescription = params.name
            }
            .testTag("explore_no_results_category_${params.categoryId}"),
        contentAlignment = Alignment.Center,
    ) {
        // A null imageUrl is passed as an empty Url. The empty full-size placeholder keeps the
        // tile's shape, and Crop fills the 16:9 box.
        ImageFromSource(
            source = ImageSource.Url(params.imageUrl ?: ""),
            placeholder = { Box(Modifier.fillMaxSize()) },
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.example_avatar_image,
        )
        // As a later child of the Box, the overlay draws above the image, which keeps the white
        // label readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.contentBlackOverlay),
            contentAlignment = Alignment.Center,
        ) {
            // Long names wrap to at most two lines and are then cut with an ellipsis.
            Text(
                text = params.name,
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .semantics(mergeDescendants = false) { hideFromAccessibility() },
                color = QuameraTheme.colors.contentWhite,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.labelXL,
            )
        }
    }
}

@Composable
private fun CategoryTileRowPreviewTwoTiles() {
    CategoryTileRow(
        tiles = persistentListOf(
            CategoryTileParams(1, "Day Spa", null),
            CategoryTileParams(2, "Nail Salons", null),
        ),
        onTileClick = {},
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * A single tile shows the spacer-padding path in the row.
 */
@Composable
private fun CategoryTileRowPreviewOneTile() {
    CategoryTileRow(
        tiles = persistentListOf(
            CategoryTileParams(1, "Day Spa", null),
        ),
        onTileClick = {},
        modifier = Modifier.padding(16.dp),
    )
}
