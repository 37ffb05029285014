/*
 * Builds the explore screen's top bar: a what search field that stays in place, then a where/when
 * row and optional category tabs inside a box whose height shrinks as the result list scrolls. The
 * collapse amount comes from CollapsingHeaderState.offsetPx, converted to dp and added to the
 * fixed section height. The header reads that state on each recomposition and keeps no state of
 * its own. The three fields only report clicks and clears through ExploreHeaderParams; the text
 * they show always comes from the params.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.tabs.ScrollableTabs
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.customer.R

object ExploreHeader {
    /** Height of the where/when row and the category tabs, which collapse while the list scrolls. */
    val collapsibleSectionHeight: Dp = 116.dp
}

/**
 * The what field stays visible; the where/when row and the category tabs move up and out of view
 * by the offset of [mainContentListsScrollState].
 */
@Composable
fun ExploreHeader(
    params: ExploreHeaderParams,
    mainContentListsScrollState: CollapsingHeaderState,
    modifier: Modifier = Modifier,
) {
    // The section shrinks only while this offset is negative. An offset of −40dp leaves 116 − 40 =
    // 76dp, and anything past −116dp is clamped to 0.
    val collapsedBy = with(LocalDensity.current) { mainContentListsScrollState.offsetPx.toDp() }
    // The gradient is applied before the caller's modifier, so it also fills any padding the
    // caller adds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(QuameraGradient.GradientBlack())
            .then(modifier)
    ) {
        // Only a change to the empty string, as from the clear button, reaches params. Any other
        // value is dropped, and the field keeps showing whatText.
        Search(
            params = SearchParams(
                text = params.whatText.orEmpty(),
                hint = stringResource(R.string.search_services_or_businesses),
                size = SearchParams.Size.Large,
                clearButtonAvailable = !params.whatText.isNullOrEmpty(),
                onValueChange = { if (it.isEmpty()) params.onClearWhatClicked() },
                onClick = params.onWhatClicked,
            ),
            modifier = Modifier
                .testTag("explore_header_search_what")
                .padding(top = 12.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
        )
        // Clipping plus an unbounded, bottom-aligned wrap lets the children measure at full height
        // while the box shrinks. Their top edge is therefore cut first, and the row appears to
        // slide up under the what field.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    (ExploreHeader.collapsibleSectionHeight + collapsedBy)
                        .coerceAtLeast(0.dp)
                )
                .clipToBounds()
                .wrapContentHeight(align = Alignment.Bottom, unbounded = true)
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Unlike what and when, the where clear button follows showClearWhere rather than
                // whether whereText is empty.
                Search(
                    params = SearchParams(
                        text = params.whereText.orEmpty(),
                        hint = stringResource(R.string.search_where),
                        customIcon = R.drawable.control_pin_outlined,
                        clearButtonAvailable = params.showClearWhere,
                        onValueChange = { if (it.isEmpty()) params.onClearWhereClicked() },
                        onClick = params.onWhereClicked,
                    ),
                    modifier = Modifier
                        .testTag("explore_header_search_where")
                        .weight(1f),
                )
                Search(
                    params = SearchParams(
                        text = params.whenText.orEmpty(),
                        hint = stringResource(R.string.search_when),
                        customIcon = R.drawable.calendar,
                        clearButtonAvailable = !params.whenText.isNullOrEmpty(),
                        onValueChange = { if (it.isEmpty()) params.onClearWhenClicked() },
                        onClick = params.onWhenClicked,
                    ),
                    modifier = Modifier
                        .testTag("explore_header_search_when")
                        .weight(1f),
                )
            }
            // With no tabs, the row alone sits at the bottom of the section, which is still sized
            // from collapsibleSectionHeight.
            params.tabsParams?.let { ScrollableTabs(tabsParams = it) }
        }
    }
}
