/*
 * Defines a lazy-list content block that adds one item, a section label showing the recent
 * locations heading.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.impl.where.ui.components.SectionLabel

internal val whereRecentLocationsLabelItem: LazyListScope.() -> Unit = {
    item {
        // The heading is resolved through stringResource during composition, so it follows the
        // current locale; the test tag identifies it in UI tests.
        SectionLabel(
            text = stringResource(R.string.recent_locations),
            modifier = Modifier.testTag("explore_where_recent_locations_label"),
        )
    }
}
