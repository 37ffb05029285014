package net.quamera.customer.views.compose.explore

import net.quamera.common.ui.tabs.ScrollableTabsParams

/**
 * What, where and when texts of the explore header with their clicks, and the category tabs (null
 * when no categories are cached).
 */
data class ExploreHeaderParams(
    val whatText: String? = null,
    val whereText: String? = null,
    val whenText: String? = null,
    val showClearWhere: Boolean = false,
    val tabsParams: ScrollableTabsParams? = null,
    val onWhatClicked: () -> Unit,
    val onWhereClicked: () -> Unit,
    val onWhenClicked: () -> Unit,
    val onClearWhatClicked: () -> Unit,
    val onClearWhereClicked: () -> Unit,
    val onClearWhenClicked: () -> Unit,
)
