/*
 * Shows a titled, horizontally scrolling row of gallery cards and a shimmering skeleton of the
 * same layout. MyQuameraGallery reads everything from its params: whether a top divider shows, the
 * heading text, and the list of entries, each drawn by HorizontalGallery. GalleryPlaceHolder takes
 * no data and draws fixed grey blocks, a title bar above two card outlines, under one shimmer
 * effect. The two private previews feed them sample or fixed input.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.valentinilk.shimmer.shimmer

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.utils.getFractionOfScreenWidth
import net.quamera.customer.views.compose.HorizontalGallery

/**
 * Lower bound for the row's height, so the row stays at least 280dp tall even when params.items is
 * empty or its cards are shorter.
 */
private const val GALLERY_LISTING_MIN_HEIGHT_DP = 280

@Composable
fun MyQuameraGallery(params: MyQuameraGalleryParams, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // With dividerVisible false the heading sits directly at the top of the column.
        if (params.dividerVisible) {
            Divider(
                color = QuameraTheme.colors.borderPrimary,
            )
        }
        Text(
            modifier = Modifier.padding(24.dp),
            text = params.label,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM
        )
        // Each card is as wide as getFractionOfScreenWidth(1.3f) returns. The 24dp content padding
        // insets the first and last cards without clipping the others while scrolling.
        LazyRow(
            modifier = Modifier.heightIn(min = GALLERY_LISTING_MIN_HEIGHT_DP.dp),
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One HorizontalGallery is created per entry in params.items, in list order. An empty
            // list gives an empty row that still takes the minimum height.
            items(params.items) { horizontalGalleryParams ->
                HorizontalGallery(
                    modifier = Modifier
                        .width(getFractionOfScreenWidth(1.3f))
                        .padding(bottom = 12.dp),
                    params = horizontalGalleryParams
                )
            }
        }
    }
}

@Composable
fun GalleryPlaceHolder(modifier: Modifier = Modifier) {
    // Applying shimmer to the outer column animates every block below it together.
    Column(modifier = modifier.shimmer()) {
        Box(
            modifier = Modifier
                .size(width = 240.dp, height = 24.dp)
                .background(
                    color = QuameraTheme.colors.backgroundQuaternary,
                    shape = RoundedCornerShape(6.dp)
                )
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Always draws exactly two card skeletons, whatever the screen width.
            repeat(2) {
                Column(
                    modifier = Modifier.width(258.dp),
                ) {
                    // The padding comes before height, so this block takes 12 + 150 = 162dp while
                    // only the lower 150dp is filled.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .height(150.dp)
                            .background(
                                color = QuameraTheme.colors.backgroundQuaternary,
                                shape = RoundedCornerShape(6.dp)
                            )
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(width = 180.dp, height = 24.dp)
                            .background(
                                color = QuameraTheme.colors.backgroundQuaternary,
                                shape = RoundedCornerShape(6.dp)
                            )
                    )
                    // Here height comes before padding, so the block takes 32dp and only 32 - 6 =
                    // 26dp below the gap is filled.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .padding(top = 6.dp)
                            .background(
                                color = QuameraTheme.colors.backgroundQuaternary,
                                shape = RoundedCornerShape(6.dp)
                            )
                    )
                }
            }
        }

    }
}

@Composable
private fun MyQuameraGalleryPreview(
    @PreviewParameter(MyQuameraGalleryPreviewProvider::class) params: @Composable () -> MyQuameraGalleryParams?
) {
    // A provider value that resolves to null renders nothing rather than an empty gallery.
    params()?.let {
        MyQuameraGallery(
            params = it,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

@Composable
private fun GalleryPlaceHolderPreview() {
    // No end padding, so the second 258dp card skeleton may run past the preview's right edge.
    GalleryPlaceHolder(
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 24.dp)
    )
}
