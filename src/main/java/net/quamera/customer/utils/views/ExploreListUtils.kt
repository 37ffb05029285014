/*
 * Two LazyListScope extensions append labelled sections to a lazy list, and a private composable
 * draws the shared section label. The search section adds a label item, one item per query and a
 * closing divider. The services section packs its label, a wrapping row of buttons and a spacer
 * into a single item. Neither extension adds anything when its list is empty.
 */
package net.quamera.customer.utils.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.views.compose.explore.SearchQueryItem
import net.quamera.customer.views.compose.explore.SearchQueryItemParams

/**
 * Every query row gets the same itemTestTag, so tests find the rows by that shared tag and not by
 * a per-row tag.
 */
fun LazyListScope.searchQueryItemsWithLabel(queryItems: List<SearchQueryItemParams>, @StringRes labelId: Int, labelTestTag: String, itemTestTag: String) {
    // An empty list skips the label and divider as well, so no empty section header is left
    // behind.
    if (queryItems.isNotEmpty()) {
        item {
            SectionLabel(
                text = stringResource(id = labelId),
                modifier = Modifier.testTag(labelTestTag),
            )
        }

        items(queryItems) {
            SearchQueryItem(
                params = it,
                modifier = Modifier
                    .testTag(itemTestTag)
                    .padding(horizontal = 16.dp)
            )
        }

        item {
            Divider()
        }
    }
}

fun LazyListScope.popularServicesWithLabel(popularServices: List<ActionButtonParams>, itemTestTag: String) {
    if (popularServices.isNotEmpty()) {
        // All buttons sit inside one list item, so they are composed together rather than lazily
        // row by row.
        item {
            SectionLabel(
                text = stringResource(id = R.string.popular_services),
            )
            // FlowRow wraps buttons onto new lines when width runs out, keeping 12dp gaps
            // horizontally and vertically.
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                popularServices.forEach {
                    ActionButton(
                        params = it,
                        modifier = Modifier.testTag(itemTestTag),
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
private fun SectionLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the padding, so its test tag covers the whole padded
    // label.
    Text(
        text = text,
        style = QuameraTheme.typography.labelM,
        color = QuameraTheme.colors.contentSecondary,
        modifier = modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 16.dp),
    )
}
