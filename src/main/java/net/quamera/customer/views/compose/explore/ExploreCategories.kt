/*
 * Renders an explore-by-category section: a heading and a subtitle stacked above a two-column grid
 * of tappable tiles, one for each entry in params.categories. Each tile is built by
 * ExploreCategoryItem from that entry's name, image URL and click callback, layering a cropped
 * image, a dark overlay and the centred name. The preview runs four sample entries through the
 * same path.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.customer.R

@Composable
fun ExploreCategories(
    params: ExploreCategoriesParams,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.addDebugPanelTrigger(),
            text = stringResource(R.string.categories_selection_explore_by_category),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM,
        )
        Text(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 16.dp),
            text = stringResource(R.string.categories_selection_review_recommendations),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
        // The grid is driven by index over params.categories, so the item count always equals the
        // list size. With an odd count the last row has one tile and an empty second cell. An
        // empty list leaves only the two texts. Tiles are spaced 16dp apart both across and down.
        LazyVerticalGrid(
            GridCells.Fixed(2),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(params.categories.size) { index ->
                    ExploreCategoryItem(
                        params.categories[index].name,
                        params.categories[index].imageUrl,
                        params.categories[index].onClick
                    )
                }
            }
        )
    }
}

@Composable
private fun ExploreCategoryItem(
    categoryName: String,
    imageUrl: String?,
    onClick: () -> Unit
) {
    // clip comes before clickable, so the touch feedback stays inside the rounded corners.
    // aspectRatio uses float division (16 / 9f ≈ 1.78); integer 16 / 9 would give 1 and square
    // tiles. For example, a 160dp-wide cell gives a 90dp-tall tile.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .aspectRatio(16 / 9f)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A null imageUrl is passed on as an empty string rather than skipping the image. The
        // placeholder lambda is empty, so the tile shows no content of its own until the image is
        // drawn. Crop fills the 16:9 box and cuts off any overflow.
        ImageFromSource(
            source = ImageSource.Url(imageUrl ?: ""),
            placeholder = {},
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.example_cover,
        )
        // Declared after the image, so the overlay is drawn on top of it. fillMaxSize makes it
        // cover exactly the clipped tile.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.contentBlackOverlay),
            contentAlignment = Alignment.Center
        ) {
            // Long names wrap to at most two lines and are then cut off with an ellipsis, keeping
            // the text inside the fixed tile height.
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                text = categoryName,
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.labelXL,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@CustomFontScalePreviews
@Composable
private fun ExploreCategoriesPreview() {
    // The first name is repeated so the preview shows wrapping and truncation at each font scale.
    // All URLs are empty, so no real image is loaded.
    val items = listOf(
        CategoryItem(
            name = "Hair Salons Hair Salons Hair Salons",
            imageUrl = "",
            onClick = {}
        ),
        CategoryItem(
            name = "Barbers",
            imageUrl = "",
            onClick = {}
        ),
        CategoryItem(
            name = "Day Spa",
            imageUrl = "",
            onClick = {}
        ),
        CategoryItem(
            name = "Nail Salons",
            imageUrl = "",
            onClick = {}
        ),
    )
    ExploreCategories(
        params = ExploreCategoriesParams(
            categories = items
        )
    )
}
