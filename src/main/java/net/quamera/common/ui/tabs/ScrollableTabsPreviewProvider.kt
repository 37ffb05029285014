/*
 * Builds Compose preview inputs for scrollable tabs from every zipped title and additionalContents
 * pair. Clicks do nothing, the first tab is selected and the gradient is on, and the two variants
 * differ only in black or white content color.
 */
package net.quamera.common.ui.tabs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ScrollableTabsPreviewProvider : PreviewParameterProvider<ScrollableTabsParams> {

    private val baseParams = ScrollableTabsParams(
        tabList = titles
            .zip(additionalContents)
            .map { (title, tab) ->
                TabParams(
                    title = title,
                    additionalContent = tab,
                    onClick = {},
                )
            },
        selectedTabIndex = 0,
        contentColor = TabsParams.Color.BLACK,
        gradientEnabled = true,
    )

    /**
     * Unlike the fixed preview, no take(4) trims the list, so passing tabList again changes
     * nothing.
     */
    override val values = sequenceOf(
        baseParams.copy(
            tabList = baseParams.tabList,
        ),
        baseParams.copy(
            tabList = baseParams.tabList,
            contentColor = TabsParams.Color.WHITE,
        ),
    )
}
