/*
 * Builds Compose preview inputs for fixed tabs by pairing titles with additionalContents into tabs
 * with no-op clicks. It offers two variants, black and white, and each keeps only the first four
 * tabs.
 */
package net.quamera.common.ui.tabs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class FixedTabsPreviewProvider : PreviewParameterProvider<FixedTabsParams> {

    /**
     * zip stops at the shorter list, so the tab count is the smaller of the two sizes.
     */
    private val baseParams = FixedTabsParams(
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
    )

    override val values = sequenceOf(
        baseParams.copy(
            tabList = baseParams.tabList.take(4),
        ),
        baseParams.copy(
            tabList = baseParams.tabList.take(4),
            contentColor = TabsParams.Color.WHITE,
        ),
    )
}
