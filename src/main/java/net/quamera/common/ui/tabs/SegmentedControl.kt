/*
 * Draws a horizontal bar of equal-width, tappable tabs and highlights the one whose index matches
 * the selected index in the params. The outer row sets the container background from the tone, and
 * each tab fills its share of the width. Selection and tone together decide each tab's background,
 * content colour, shadow and text style. Tapping a tab only runs that tab's own callback, so the
 * caller must pass a new selected index to move the highlight. The preview functions at the end
 * render the component from a shared four-tab list.
 */
package net.quamera.common.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp

/**
 * Tabs Segmented Control component.
 *
 * Use segmented control if:
 * <ul>
 *   <li>each segmented button in the segmented control can include an icon,
 *   its supporting label must still be used.</li>
 * </ul>
 * Designed to be used on [Screen]
 * - [SegmentedControlsParams.Tone.DARK] will use [QuameraTheme.colors.backgroundQuaternary] as background.
 * - [SegmentedControlsParams.Tone.LIGHT] will use [QuameraTheme.colors.backgroundSecondary] on [Screen].
 * It contains:
 * <ul>
 *  <li>Container - background of segmented control</li>
 *  <li>Button - single selectable button</li>
 *  <ul>
 *  <li>Label - text that always must be included in single button</li>
 *  <li>Icon - optional</li>
 *</ul>
 *</ul>
 */
@Composable
fun SegmentedControl(
    params: SegmentedControlsParams,
    modifier: Modifier = Modifier,
) {
    // Tone picks the container colour: DARK uses the quaternary background and every other tone
    // uses the secondary one.
    val isDark = params.tone == SegmentedControlsParams.Tone.DARK
    val backgroundColor =
        if (isDark) QuameraTheme.colors.backgroundQuaternary else QuameraTheme.colors.backgroundSecondary
    val shape = RoundedCornerShape(12.dp)
    // Intrinsic max height makes the row as tall as its tallest tab, so the fillMaxHeight on each
    // tab gives all tabs one height even when only some show an icon. With an empty tab list the
    // row is just its padding and 40 dp minimum height.
    Row(
        modifier =
        modifier
            .heightIn(min = 40.dp)
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = shape,
            )
            .padding(4.dp)
            .height(IntrinsicSize.Max)
            .testTag(tag = "segmented_control_container"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each tab is destructured positionally into label, optional drawable id and click
        // callback, so the order of those three properties in the tab type matters here.
        params.tabList.forEachIndexed { index, tab ->
            val (text, iconPainter, onTabClick) = tab
            // An index outside the list, such as -1, matches no tab, so every tab is drawn
            // unselected.
            val isSelected = index == params.selectedTabIndex
            val tabButtonShape = RoundedCornerShape(8.dp)
            // Unselected tabs are transparent, so the container colour shows through and only the
            // selected tab stands out.
            val backgroundColor =
                if (isSelected) {
                    QuameraTheme.colors.backgroundPrimary
                } else {
                    QuameraTheme.colors.transparent
                }
            val contentColor =
                if (isSelected) {
                    QuameraTheme.colors.contentPrimary
                } else {
                    QuameraTheme.colors.contentSecondary
                }

            // Only unselected tabs in LIGHT tone use paragraphM. Selected tabs, and every tab in
            // DARK tone, use labelM.
            val textStyle =
                if (isSelected.not() && params.tone == SegmentedControlsParams.Tone.LIGHT) {
                    QuameraTheme.typography.paragraphM
                } else {
                    QuameraTheme.typography.labelM
                }
            // Weight 1 splits the width evenly. With four tabs each gets a quarter of the space
            // inside the 4 dp padding, whatever its label length. Clip comes before clickable so
            // the touch ripple keeps the 8 dp rounded shape. The selected flag is also exposed to
            // accessibility services.
            Row(
                modifier =
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(shape = tabButtonShape)
                    .clickable { onTabClick() }
                    .shadow(
                        elevation = if (isSelected) 8.dp else 0.dp,
                        shape = tabButtonShape,
                    )
                    .background(color = backgroundColor, shape = tabButtonShape)
                    .semantics { selected = isSelected }
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Labels stay on one line and are cut with an ellipsis, so a long label such as
                // "Some Long Text" in a narrow quarter-width tab is truncated instead of wrapping.
                Text(
                    text = text,
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle,
                )
                // The icon is drawn after the label, tinted like the text and with no content
                // description. Its size comes from 24.sp through toDp.
                iconPainter?.let {
                    Icon(
                        painter = painterResource(id = it),
                        null,
                        modifier = Modifier.size(24.sp.toDp()),
                        tint = contentColor,
                    )
                }
            }
        }
    }
}

/**
 * Four preview tabs, with icons on the first and third only, so the previews mix tabs with and
 * without icons.
 */
private val segmentedControlListForPreview =
    listOf(
        SegmentedControlParams(
            title = "TBD",
            icon = R.drawable.control_heart_fill_off,
            onClick = {},
        ),
        SegmentedControlParams(
            title = "Content",
            onClick = {},
        ),
        SegmentedControlParams(
            title = "Tab",
            icon = R.drawable.control_heart_fill_off,
            onClick = {},
        ),
        SegmentedControlParams(
            title = "Some Long Text",
            onClick = {},
        ),
    )

@Composable
fun SegmentedControlDarkPreview() {
    // Selects the last tab, the one with the longest label, on the dark container.
    SegmentedControl(
        params =
        SegmentedControlsParams(
            tabList = segmentedControlListForPreview,
            selectedTabIndex = 3,
            tone = SegmentedControlsParams.Tone.DARK,
        ),
    )
}

@Composable
fun SegmentedControlLightPreview() {
    // Selects the first tab in LIGHT tone, so the other three use paragraphM.
    SegmentedControl(
        params =
        SegmentedControlsParams(
            tabList = segmentedControlListForPreview,
            selectedTabIndex = 0,
            tone = SegmentedControlsParams.Tone.LIGHT,
        ),
    )
}

@Composable
fun SegmentedControlFontLargePreview() {
    // Passes the same params as the light preview: first tab selected, LIGHT tone.
    SegmentedControl(
        params =
        SegmentedControlsParams(
            tabList = segmentedControlListForPreview,
            selectedTabIndex = 0,
            tone = SegmentedControlsParams.Tone.LIGHT,
        ),
    )
}

@Composable
fun SegmentedControlFontSmallPreview() {
    // Passes the same params as the light preview as well, so it renders the same tabs and
    // selection.
    SegmentedControl(
        params =
        SegmentedControlsParams(
            tabList = segmentedControlListForPreview,
            selectedTabIndex = 0,
            tone = SegmentedControlsParams.Tone.LIGHT,
        ),
    )
}
