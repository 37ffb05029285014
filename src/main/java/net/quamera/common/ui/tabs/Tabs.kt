/*
 * Draws a horizontal tab strip in two forms: a lazily scrolled row, and a fixed row where every
 * tab gets an equal share of the width. Both hand their tabs to TabsContainer. TabsContainer picks
 * the primary content color from TabsParams.Color, provides it through LocalContentColor and draws
 * a 1.dp border along the bottom. Each tab is drawn by Tab, which reads that provided color for a
 * selected title, shows an optional badge and fades a 2.dp underline in or out on selection. The
 * selected index and click handlers come from the params, and the composables keep no selection
 * state of their own.
 */
package net.quamera.common.ui.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

/**
 * Top and bottom padding around each tab's title row; it is also part of the height of the
 * scrollable edge gradients.
 */
private val verticalPadding = 12.dp

/**
 * Height of the selected-tab underline; it is subtracted from the gradient height so the gradients
 * stop above it.
 */
private val selectionIndicatorThickness = 2.dp

/**
 * Sample titles "Tab #0" to "Tab #5" used by the font-scale preview at the end.
 */
internal val titles = List(6) { "Tab #$it" }

/**
 * Sample badges matched to the titles by index: tabs 0 and 4 get a large badge reading "50", tabs
 * 1, 3 and 5 get a small dot, and tab 2 gets none.
 */
internal val additionalContents = List(6) {
    when (it) {
        0, 4 -> TabParams.AdditionalContent.LargeIndicator("50")
        1, 3, 5 -> TabParams.AdditionalContent.SmallIndicator
        // The else branch is never reached for indices 0 to 5, but it makes the when exhaustive
        // over Int.
        2 -> null
        else -> null
    }
}

/**
 * Renders tabsParams.tabList in a LazyRow with 12.dp side padding and marks the tab whose index
 * equals selectedTabIndex. The caller may pass scrollState to control or observe scrolling, and it
 * also drives the edge gradients. Titles here may wrap onto several lines and are clipped rather
 * than cut with an ellipsis.
 */
@Composable
fun ScrollableTabs(
    tabsParams: ScrollableTabsParams,
    modifier: Modifier = Modifier,
    scrollState: LazyListState = rememberLazyListState()
) {
    TabsContainer(
        color = tabsParams.contentColor,
        modifier = modifier,
    ) {
        LazyRow(
            modifier = Modifier
                .testTag("tabs_container")
                .fillMaxWidth(),
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 12.dp),
        ) {
            // Selection is compared by position, so a selectedTabIndex outside the list leaves no
            // tab selected.
            itemsIndexed(tabsParams.tabList) { index, tab ->
                Tab(
                    tabParams = tab,
                    isFixedTab = false,
                    isTabSelected = tabsParams.selectedTabIndex == index,
                    contentColor = tabsParams.contentColor,
                    modifier = Modifier.clickable { tab.onClick() }
                )
            }
        }
        if (tabsParams.gradientEnabled) {
            // The gradient fades from this color to transparent, so it must match what is behind
            // the strip: black behind white content, the primary background otherwise.
            val backgroundColor =
                if (tabsParams.contentColor == TabsParams.Color.WHITE) QuameraTheme.colors.backgroundBlack
                else QuameraTheme.colors.backgroundPrimary

            // Two vertical paddings plus the converted 20.sp, minus the underline: 24.dp +
            // toDp(20.sp) − 2.dp. The gradient covers the tab row but not the underline at its
            // bottom.
            val indicatorHeight =
                (2 * verticalPadding) + 20.sp.toDp() - selectionIndicatorThickness

            // Gradients hint that more tabs are scrolled out of view on that side.
            AnimatedVisibility(
                visible = scrollState.canScrollBackward,
                modifier = Modifier.align(Alignment.CenterStart),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Start-edge gradient: opaque background at the left, fading to transparent toward
                // the tabs.
                Box(
                    modifier = Modifier
                        .height(indicatorHeight)
                        .width(24.dp)
                        .background(Brush.horizontalGradient(listOf(backgroundColor, Color.Transparent)))
                )
            }

            AnimatedVisibility(
                visible = scrollState.canScrollForward,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // End-edge gradient, mirrored: transparent next to the tabs, opaque background at
                // the right.
                Box(
                    modifier = Modifier
                        .height(indicatorHeight)
                        .width(24.dp)
                        .background(Brush.horizontalGradient(listOf(Color.Transparent, backgroundColor)))
                )
            }
        }
    }
}

/**
 * Lays the tabs out in a plain Row, so every tab is composed at once, none is scrolled out of
 * view, and titles are kept to one line with an ellipsis.
 */
@Composable
fun FixedTabs(
    tabsParams: FixedTabsParams,
    modifier: Modifier = Modifier
) {
    TabsContainer(
        color = tabsParams.contentColor,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .testTag("tabs_container")
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on each tab splits the row width equally; with three tabs, each gets a
            // third.
            tabsParams.tabList.forEachIndexed { index, tab ->
                Tab(
                    tabParams = tab,
                    isFixedTab = true,
                    isTabSelected = tabsParams.selectedTabIndex == index,
                    contentColor = tabsParams.contentColor,
                    modifier = Modifier
                        .weight(1f)
                        .width(IntrinsicSize.Max)
                        .clickable { tab.onClick() }
                )
            }
        }
    }
}

/**
 * Shared frame for both tab strips. Content is drawn after the Divider in the same Box, so the
 * tabs and each tab's underline paint over the 1.dp bottom border.
 */
@Composable
private fun TabsContainer(
    color: TabsParams.Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // This when covers both colors, so adding a TabsParams.Color value needs a new branch here, in
    // Tab and in the underline color.
    val contentPrimary = when (color) {
        TabsParams.Color.BLACK -> QuameraTheme.colors.contentPrimary
        TabsParams.Color.WHITE -> QuameraTheme.colors.contentWhite
    }

    // A selected tab's title reads this color through LocalContentColor.current, so Tab must be
    // composed inside this provider to get it.
    CompositionLocalProvider(
        LocalContentColor provides contentPrimary
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter),
                color = QuameraTheme.colors.borderPrimary,
            )

            content()
        }
    }
}

/**
 * Draws one tab: a title with an optional badge, plus an underline that fades in while
 * isTabSelected is true.
 */
@Composable
internal fun Tab(
    tabParams: TabParams,
    isFixedTab: Boolean,
    isTabSelected: Boolean,
    contentColor: TabsParams.Color,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.semantics(mergeDescendants = true) {
        // mergeDescendants joins the title and badge text into one accessibility node, and that
        // node reports the selected state.
        selected = isTabSelected
    },
    contentAlignment = Alignment.Center
) {
    Row(
        modifier = Modifier.padding(
            vertical = verticalPadding,
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // Selected titles use the container's primary color. Unselected ones use a muted color
        // chosen by contentColor: secondary for BLACK, tertiary for WHITE.
        val textColor = when {
            isTabSelected -> LocalContentColor.current

            else -> when (contentColor) {
                TabsParams.Color.BLACK -> QuameraTheme.colors.contentSecondary

                TabsParams.Color.WHITE -> QuameraTheme.colors.contentTertiary
            }
        }

        Text(
            text = tabParams.title,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = if (isFixedTab) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (isFixedTab) 1 else Int.MAX_VALUE,
            style = QuameraTheme.typography.labelM
        )

        // SmallIndicator draws a small backgroundNegative dot, LargeIndicator draws an 18.sp
        // circle holding its number, and null draws nothing.
        when (val additionalContent = tabParams.additionalContent) {
            is TabParams.AdditionalContent.SmallIndicator -> {
                Box(
                    modifier = Modifier
                        .padding(
                            start = 2.dp,
                            top = 2.dp,
                        )
                        .size(4.sp.toDp())
                        .clip(CircleShape)
                        .background(QuameraTheme.colors.backgroundNegative)
                )
            }

            is TabParams.AdditionalContent.LargeIndicator -> {
                // The circle's size is fixed at the converted 18.sp, with the number centered in
                // it on a single line.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 1.dp,
                            end = 0.dp,
                            bottom = 1.dp,
                        )
                        .size(18.sp.toDp())
                        .clip(CircleShape)
                        .background(QuameraTheme.colors.backgroundNegative),
                    contentAlignment = Alignment.Center

                ) {
                    Text(
                        text = additionalContent.number,
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.labelXS,
                        maxLines = 1
                    )
                }
            }

            else -> {
                // no indicator
            }
        }
    }


    // Aligned to the tab's bottom so it sits over the container's 1.dp border; its width follows
    // the tab's width.
    AnimatedVisibility(
        visible = isTabSelected,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The underline color follows contentColor: borderBlack for BLACK content, borderWhite for
        // WHITE.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(selectionIndicatorThickness),
            color =
                when (contentColor) {
                    TabsParams.Color.BLACK -> QuameraTheme.colors.borderBlack

                    TabsParams.Color.WHITE -> QuameraTheme.colors.borderWhite
                }
        )
    }
}

/**
 * Draws FixedTabs for each value from the provider, with a black background behind white content
 * so it stays visible.
 */
@Composable
private fun FixedTabsPreview(
    @PreviewParameter(FixedTabsPreviewProvider::class)
    params: FixedTabsParams
) = FixedTabs(
    tabsParams = params,
    modifier =
        if (params.contentColor == TabsParams.Color.WHITE) Modifier.background(Color.Black)
        else Modifier,
)

/**
 * Same as FixedTabsPreview, but for the scrollable strip.
 */
@Composable
private fun ScrollableTabsPreview(
    @PreviewParameter(ScrollableTabsPreviewProvider::class)
    params: ScrollableTabsParams
) = ScrollableTabs(
    tabsParams = params,
    modifier =
        if (params.contentColor == TabsParams.Color.WHITE) Modifier.background(Color.Black)
        else Modifier,
)

/**
 * Previews the fixed strip at custom font scales using the first three samples: tab 0 with the
 * "50" badge, tab 1 selected with the dot, and tab 2 with no badge.
 */
@CustomFontScalePreviews
@Composable
private fun FixedTabsCustomFontScalePreview() = FixedTabs(
    FixedTabsParams(
        selectedTabIndex = 1,
        tabList = titles
            .zip(additionalContents) { title, indicator ->
                TabParams(
                    title = title,
                    additionalContent = indicator,
                    onClick = {}
                )
            }
            .take(3),
        contentColor = TabsParams.Color.BLACK
    )
)
