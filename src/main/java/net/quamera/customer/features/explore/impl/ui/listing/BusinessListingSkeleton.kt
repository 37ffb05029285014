/*
 * Builds the loading placeholder for the explore listing by adding a fixed run of keyed items to a
 * lazy list: a label, a row of treatment chips, a filters-and-sort row, a spacer, a results label
 * and then CardCount business cards. Every placeholder shape is a SkeletonBox, a rounded rectangle
 * in the theme's quaternary background colour. Each group applies the shimmer modifier to animate
 * its boxes. All items share one content type, so the lazy list can reuse compositions between
 * them.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valentinilk.shimmer.shimmer

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Placeholder items shown in the explore listing while its content is loading.
 */
fun LazyListScope.exploreListingSkeleton() {
    // Lazy list keys must be unique across the whole list, so these constant keys must not clash
    // with keys of any other items added to the same list.
    item(
        key = KeyLabel,
        contentType = ContentTypeSkeleton,
        content = { LabelSkeleton() },
    )
    item(
        key = KeyTreatments,
        contentType = ContentTypeSkeleton,
        content = { TreatmentChipsSkeleton() },
    )
    item(
        key = KeyFiltersAndSort,
        contentType = ContentTypeSkeleton,
        content = { FiltersAndSortSkeleton() },
    )
    item(
        key = KeySpacer,
        contentType = ContentTypeSkeleton,
        content = { Spacer(modifier = Modifier.height(16.dp)) },
    )
    item(
        key = KeyResultsLabel,
        contentType = ContentTypeSkeleton,
        content = { LabelSkeleton() },
    )
    // Keys come from the index, so with CardCount = 2 the cards get "skeleton_card_0" and
    // "skeleton_card_1".
    items(
        count = CardCount,
        key = { index -> "skeleton_card_$index" },
        contentType = { ContentTypeSkeleton },
        itemContent = { BusinessCardSkeleton() },
    )
}

/**
 * A null width makes the box fill the parent's width; otherwise it gets a fixed size. The caller's
 * modifier comes before the sizing and background, so padding passed in, such as padding(top =
 * 12.dp), adds space outside the coloured area.
 */
@Composable
private fun SkeletonBox(
    width: Dp?,
    height: Dp,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 6.dp,
) {
    Box(
        modifier = modifier
            .then(
                if (width != null) Modifier.size(width = width, height = height)
                else Modifier
                    .fillMaxWidth()
                    .height(height),
            )
            .background(
                color = QuameraTheme.colors.backgroundQuaternary,
                shape = RoundedCornerShape(cornerRadius),
            ),
    )
}

@Composable
private fun LabelSkeleton(modifier: Modifier = Modifier) {
    // Shimmer is applied to this box itself because the label stands alone, while the chip, filter
    // and card groups apply it once on their container.
    SkeletonBox(
        width = 140.dp,
        height = 20.dp,
        modifier = modifier.shimmer(),
    )
}

private const val TreatmentChipCount = 5

@Composable
private fun TreatmentChipsSkeleton(modifier: Modifier = Modifier) {
    // With five 80dp chips, four 8dp gaps and 16dp padding on each side, the row is 464dp wide, so
    // it scrolls horizontally when the screen is narrower.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .shimmer(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(TreatmentChipCount) {
            SkeletonBox(width = 80.dp, height = 36.dp)
        }
    }
}

@Composable
private fun FiltersAndSortSkeleton(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .shimmer(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        SkeletonBox(width = 80.dp, height = 36.dp)
        SkeletonBox(width = 100.dp, height = 36.dp)
    }
}

private const val CardCount = 2

@Composable
fun BusinessCardSkeleton(modifier: Modifier = Modifier) {
    // The test tag lets UI tests find each card; with CardCount = 2, two nodes carry it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag("business_listing_skeleton")
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passing a null width makes this top block span the full card width.
        SkeletonBox(width = null, height = 220.dp, cornerRadius = 8.dp)
        SkeletonBox(width = 200.dp, height = 20.dp, modifier = Modifier.padding(top = 12.dp))
        SkeletonBox(width = 140.dp, height = 16.dp, modifier = Modifier.padding(top = 8.dp))
        // Each of the two rows puts two stacked lines on the left, and SpaceBetween pushes the
        // 64dp box to the right edge.
        repeat(2) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SkeletonBox(width = 160.dp, height = 16.dp)
                    SkeletonBox(width = 80.dp, height = 14.dp, modifier = Modifier.padding(top = 4.dp))
                }
                SkeletonBox(width = 64.dp, height = 36.dp)
            }
        }
        // Leaves 24dp of empty space below each card's content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview
@Composable
private fun ExploreListingSkeletonPreview() {
    LazyColumn {
        exploreListingSkeleton()
    }
}

/**
 * One shared content type marks all skeleton items as interchangeable for composition reuse.
 */
private const val ContentTypeSkeleton = "skeleton"

private const val KeyLabel = "skeleton_label"

private const val KeyTreatments = "skeleton_treatments"

private const val KeyFiltersAndSort = "skeleton_filters_and_sort"

private const val KeySpacer = "skeleton_spacer"

private const val KeyResultsLabel = "skeleton_results_label"
